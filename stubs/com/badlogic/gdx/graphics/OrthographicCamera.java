// Stand-in for the engine's orthographic camera: its position (a) and combined matrix (f).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 a = new Vector3();
    public final Matrix4 f = new Matrix4();

    /** Sets the view to the given size, centred on it. */
    public void a(boolean yDown, float width, float height) {
        // Only the position is set here; yDown is ignored.
        a.a(width / 2, height / 2, 0);
    }

    /** Updates the combined matrix from the position; nothing is drawn with it here. */
    public void a() {
    }
}
