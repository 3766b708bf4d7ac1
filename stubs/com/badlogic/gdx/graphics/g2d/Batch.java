// Stand-in for the engine's Batch: what actors draw with. It draws nothing here.
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
    /** Enables blending. */
    void g();

    /** Sets the tint of what is drawn next. */
    void a(float r, float g, float b, float alpha);
}
