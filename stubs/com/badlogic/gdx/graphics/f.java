// Stand-in for the engine's second batch type, which the game creates and does not draw with.
package com.badlogic.gdx.graphics;

public class f {
    /** Disposes the batch. */
    public void c() {
    }
}
