// Stand-in for the engine's Sprite: a texture region with a position and size. Drawing draws
// nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    private float x;
    private float y;
    private float width;
    private float height;

    public Sprite(Texture texture) {
        super(texture);
        // Unlike libGDX, no origin is set to the centre here, as this stub keeps no origin.
        width = texture.e();
        height = texture.f();
    }

    public float d() {
        return width;
    }

    public float e() {
        return height;
    }

    public float b() {
        return x;
    }

    public float c() {
        return y;
    }

    public void a(float x) {
        this.x = x;
    }

    public void b(float y) {
        this.y = y;
    }

    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the size. */
    public void a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Places the sprite's centre at x, y. */
    public void c(float x, float y) {
        b(x - width / 2, y - height / 2);
    }

    // The origin, rotation, scale and colour only change how the sprite is drawn, and nothing is
    // drawn here.

    public void e(float originX, float originY) {
    }

    /** Sets the rotation in degrees. */
    public void h(float degrees) {
    }

    /** Sets the rotation in degrees. */
    public void i(float degrees) {
    }

    public void f(float scaleX, float scaleY) {
    }

    public void a(Color tint) {
    }

    public void b(float r, float g, float b, float a) {
    }

    /** Sets the alpha only. */
    public void g(float alpha) {
    }

    public void a(Batch batch) {
    }

    public void a(Batch batch, float alphaModulation) {
    }
}
