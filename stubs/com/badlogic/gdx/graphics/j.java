// Stand-in for the engine's orthographic camera: a position and a combined matrix (f) for batches.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class j {
    public final Vector3 a = new Vector3();
    public final Matrix4 f = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /** Sets the view to the given size, centred on it. */
    public void a(boolean yDown, float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
        a.a(width / 2, height / 2, 0);
    }

    /** Updates the combined matrix from the position. */
    public void a() {
        f.set(a.x - viewportWidth / 2, a.y - viewportHeight / 2);
    }
}
