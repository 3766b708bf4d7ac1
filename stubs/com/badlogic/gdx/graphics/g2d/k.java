// Stand-in for the engine's SpriteBatch. There is no GPU here, so it keeps its state and draws
// nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class k implements a {
    private final Color color = new Color();
    private final Matrix4 projection = new Matrix4();
    private final Matrix4 transform = new Matrix4();
    private boolean drawing;
    private boolean blending = true;

    /** Begins a batch of draws. */
    public void a() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    /** Ends the batch. */
    public void b() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    @Override
    public void a(float r, float g, float b, float alpha) {
        color.set(r, g, b, alpha);
    }

    /** Draws the texture at x, y. */
    public void a(Texture texture, float x, float y) {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    public void a(Matrix4 projection) {
        this.projection.set(projection.offsetX, projection.offsetY);
    }

    public Matrix4 h() {
        return transform;
    }

    /** Disables blending. */
    public void j() {
        blending = false;
    }

    @Override
    public void g() {
        blending = true;
    }

    /** Flushes what is pending. */
    public void f() {
    }

    /** Disposes the batch. */
    public void c() {
    }
}
