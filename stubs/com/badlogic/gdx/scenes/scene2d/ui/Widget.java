// Stand-in for the engine's Widget: an actor with a preferred size that pack (U) applies.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
    public float getPrefWidth() {
        return 0;
    }

    public float getPrefHeight() {
        return 0;
    }

    /** Sizes the widget to its preferred size. */
    public void U() {
        // No validate follows, unlike the engine's pack.
        setSize(getPrefWidth(), getPrefHeight());
    }
}
