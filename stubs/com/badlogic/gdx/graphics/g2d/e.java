// Stand-in for the engine's NinePatch: a texture split into a stretchable middle by the four
// margins. Its colour and padding only change drawing, and nothing is drawn here.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class e {
    private final Texture texture;

    public e(Texture texture, int left, int right, int top, int bottom) {
        // The four margins are ignored here, where libGDX splits the texture by them.
        this.texture = texture;
    }

    public void a(Color tint) {
    }

    /** Sets the padding: left, right, top, bottom. */
    public void a(float left, float right, float top, float bottom) {
    }

    public Texture getTexture() {
        return texture;
    }
}
