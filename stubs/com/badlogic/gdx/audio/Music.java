// Stand-in for the engine's Music. There is no audio device here: each play, pause and stop writes
// one line to the app log with the file and volume.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Music {
    private final String path;
    private boolean looping;
    private boolean playing;
    private float volume = 1;

    public Music(FileHandle file) {
        path = file.path();
        // An Ogg file starts with "OggS".
        try (InputStream in = file.b()) {
            byte[] magic = new byte[4];
            // Only Ogg files load here, where libGDX Music also plays WAV and MP3.
            if (in.read(magic) != 4 || magic[0] != 'O' || magic[1] != 'g' || magic[2] != 'g' || magic[3] != 'S') {
                throw new IOException("not an Ogg file");
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music " + path + ": " + e.getMessage(), e);
        }
    }

    /** Plays, or goes on playing after a pause. */
    public void a() {
        playing = true;
        log("play");
    }

    /** Pauses. */
    public void b() {
        playing = false;
        log("pause");
    }

    /** Stops. */
    public void d() {
        playing = false;
        log("stop");
    }

    public boolean e() {
        return playing;
    }

    public void a(boolean looping) {
        this.looping = looping;
    }

    public void a(float volume) {
        this.volume = volume;
    }

    private void log(String what) {
        Gdx.a.a("Music", String.format("%s %s volume %.2f%s", what, path, volume, looping ? " looping" : ""));
    }
}
