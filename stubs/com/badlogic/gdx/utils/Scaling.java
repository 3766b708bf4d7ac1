// Stand-in for the engine's Scaling: how an image fits its widget.
package com.badlogic.gdx.utils;

public enum Scaling {
    none, fit, stretch
}
