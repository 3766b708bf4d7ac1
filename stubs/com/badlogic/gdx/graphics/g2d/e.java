// Stand-in for the engine's NinePatch: a texture split into a stretchable middle by the four
// margins, with a colour and padding. Drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class e {
    private final Texture texture;
    private final float left;
    private final float right;
    private final float top;
    private final float bottom;
    private final Color color = new Color();
    private float padLeft;
    private float padRight;
    private float padTop;
    private float padBottom;

    public e(Texture texture, int left, int right, int top, int bottom) {
        this.texture = texture;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public void a(Color tint) {
        color.set(tint);
    }

    public Color getColor() {
        return color;
    }

    /** Sets the padding: left, right, top, bottom. */
    public void a(float left, float right, float top, float bottom) {
        padLeft = left;
        padRight = right;
        padTop = top;
        padBottom = bottom;
    }

    public float getTotalWidth() {
        return left + right;
    }

    public float getTotalHeight() {
        return top + bottom;
    }

    public Texture getTexture() {
        return texture;
    }
}
