// Stand-in for the engine's Sprite: a texture region with a position, size, origin, rotation,
// scale and colour. Drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    private float x;
    private float y;
    private float width;
    private float height;
    private float originX;
    private float originY;
    private float rotation;
    private float scaleX = 1;
    private float scaleY = 1;
    private final Color color = new Color();

    public Sprite(Texture texture) {
        super(texture);
        width = texture.e();
        height = texture.f();
        originX = width / 2;
        originY = height / 2;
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

    public void e(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** Sets the rotation in degrees. */
    public void h(float degrees) {
        rotation = degrees;
    }

    /** Sets the rotation in degrees. */
    public void i(float degrees) {
        h(degrees);
    }

    public float getRotation() {
        return rotation;
    }

    public void f(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void a(Color tint) {
        color.set(tint);
    }

    public void b(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /** Sets the alpha only. */
    public void g(float alpha) {
        color.L = alpha;
    }

    public Color getColor() {
        return color;
    }

    public void a(a batch) {
    }

    public void a(a batch, float alphaModulation) {
    }
}
