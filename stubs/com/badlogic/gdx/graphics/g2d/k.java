// Stand-in for the engine's SpriteBatch. There is no GPU here, so it draws nothing; it only checks
// that draws come between begin and end, as the engine does.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class k implements Batch {
    private final Matrix4 transform = new Matrix4();
    private boolean drawing;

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

    /** Sets the tint of what is drawn next. */
    @Override
    public void a(float r, float g, float b, float alpha) {
    }

    /** Draws the texture at x, y. */
    public void a(Texture texture, float x, float y) {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    /** Sets the projection matrix. */
    public void a(Matrix4 projection) {
    }

    /** The transform matrix. */
    public Matrix4 h() {
        return transform;
    }

    /** Disables blending. */
    public void j() {
    }

    /** Enables blending. */
    @Override
    public void g() {
    }

    /** Flushes what is pending. */
    public void f() {
    }

    /** Disposes the batch. */
    public void c() {
    }
}
