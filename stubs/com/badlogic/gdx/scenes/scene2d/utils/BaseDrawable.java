// Stand-in for the engine's BaseDrawable: keeps the minimum size.
package com.badlogic.gdx.scenes.scene2d.utils;

public class BaseDrawable implements Drawable {
    private float minWidth;
    private float minHeight;

    /**
     * The engine's BaseDrawable has a public constructor with no arguments.
     */
    BaseDrawable(float minWidth, float minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public float getMinWidth() {
        return minWidth;
    }

    @Override
    public float getMinHeight() {
        return minHeight;
    }

    @Override
    public void e(float minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public void f(float minHeight) {
        this.minHeight = minHeight;
    }
}
