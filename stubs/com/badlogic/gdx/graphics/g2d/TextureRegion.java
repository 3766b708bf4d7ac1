// Stand-in for the engine's TextureRegion: a texture, or part of one, with its size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private final Texture texture;

    public TextureRegion(Texture texture) {
        this.texture = texture;
    }

    public Texture k() {
        return texture;
    }

    public int getRegionWidth() {
        return texture.e();
    }

    public int getRegionHeight() {
        return texture.f();
    }
}
