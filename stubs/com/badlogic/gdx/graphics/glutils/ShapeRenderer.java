// Stand-in for the engine's ShapeRenderer: keeps its state, draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType { Line, Filled }

    private final Color color = new Color();
    private ShapeType shapeType;

    public void a(Matrix4 projection) {
    }

    /** Begins drawing shapes of the type. */
    public void a(ShapeType type) {
        if (shapeType != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        shapeType = type;
    }

    public void a(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void a(Color tint) {
        color.set(tint);
    }

    /** A rectangle. */
    public void b(float x, float y, float width, float height) {
        if (shapeType == null) throw new IllegalStateException("begin must be called first.");
    }

    /** Ends the shapes. */
    public void d() {
        shapeType = null;
    }
}
