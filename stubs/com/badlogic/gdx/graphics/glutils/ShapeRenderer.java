// Stand-in for the engine's ShapeRenderer: draws nothing; it only checks that shapes come between
// begin and end, as the engine does.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType { Line, Filled }

    private ShapeType shapeType;

    /** Sets the projection matrix. */
    public void a(Matrix4 projection) {
    }

    /** Begins drawing shapes of the type. */
    public void a(ShapeType type) {
        if (shapeType != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        shapeType = type;
    }

    /** Sets the colour of the next shapes. */
    public void a(float r, float g, float b, float a) {
    }

    /** Sets the colour of the next shapes. */
    public void a(Color tint) {
    }

    /** A rectangle. */
    public void b(float x, float y, float width, float height) {
        if (shapeType == null) throw new IllegalStateException("begin must be called first.");
    }

    /** Ends the shapes. */
    public void d() {
        shapeType = null;
    }

    /** Disposes the renderer. */
    public void c() {
    }
}
