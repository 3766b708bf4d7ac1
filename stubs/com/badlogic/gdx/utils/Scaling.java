// Stand-in for the engine's Scaling: how an image fits its widget (none: at its own size).
package com.badlogic.gdx.utils;

public enum Scaling {
    /**
     * The engine's Scaling also has fit, fill, stretch and others.
     */
    none
}
