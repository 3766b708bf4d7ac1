// Stand-in for the engine's TextureRegion: a texture, or part of one, with its size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private final Texture texture;
    private boolean flipX;
    private boolean flipY;

    public TextureRegion(Texture texture) {
        this.texture = texture;
    }

    public Texture k() {
        return texture;
    }

    /** Whether the region is flipped horizontally. */
    public boolean p() {
        return flipX;
    }

    /** Flips the region in the given directions. */
    public void a(boolean x, boolean y) {
        if (x) flipX = !flipX;
        if (y) flipY = !flipY;
    }

    public int getRegionWidth() {
        // This is always the whole texture's size, since a region here cannot cover only part of
        // one.
        return texture.e();
    }

    public int getRegionHeight() {
        return texture.f();
    }
}
