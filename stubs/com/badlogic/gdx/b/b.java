// Stand-in: the engine's second name for Sound.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class b extends Sound {
    public b(FileHandle file) {
        super(file);
    }

    public long a() {
        return a(1f, 1f, 0f);
    }

    public long a(float volume) {
        return a(volume, 1f, 0f);
    }
}
