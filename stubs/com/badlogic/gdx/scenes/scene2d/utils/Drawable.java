// Stand-in for the engine's Drawable: something a widget draws, with a minimum size.
package com.badlogic.gdx.scenes.scene2d.utils;

/**
 * No draw method or padding sizes, unlike the engine's Drawable.
 */
public interface Drawable {
    float getMinWidth();

    float getMinHeight();

    /** Sets the minimum width. */
    void e(float minWidth);

    /** Sets the minimum height. */
    void f(float minHeight);
}
