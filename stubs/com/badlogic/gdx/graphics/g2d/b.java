// Stand-in: the engine's second name for BitmapFont.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class b extends BitmapFont {
    public b(FileHandle file) {
        super(file);
    }
}
