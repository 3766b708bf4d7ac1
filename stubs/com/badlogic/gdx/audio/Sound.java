// Stand-in for the engine's Sound. There is no audio device here: each play writes one line to the
// app log with the file, volume, pitch and pan.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Sound {
    private final String path;

    public Sound(FileHandle file) {
        path = file.path();
        // A WAV file starts with "RIFF".
        try (InputStream in = file.b()) {
            byte[] riff = new byte[4];
            if (in.read(riff) != 4 || riff[0] != 'R' || riff[1] != 'I' || riff[2] != 'F' || riff[3] != 'F') {
                throw new IOException("not a WAV file");
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound " + path + ": " + e.getMessage(), e);
        }
    }

    /** Plays the sound at the volume, pitch and pan; returns its id. */
    public long a(float volume, float pitch, float pan) {
        Gdx.a.a("Sound", String.format("play %s volume %.2f pitch %.3f pan %.2f", path, volume, pitch, pan));
        // Always 0, where libGDX returns a new id for each play, or -1 on failure.
        return 0;
    }

    public long a() {
        return a(1f, 1f, 0f);
    }

    public long a(float volume) {
        return a(volume, 1f, 0f);
    }
}
