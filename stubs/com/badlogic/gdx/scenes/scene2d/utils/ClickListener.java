// Stand-in for the engine's ClickListener: a touch down then up over the same actor is a click (b).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
    private boolean pressed;

    @Override
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        // Any button starts a press; the engine's ClickListener takes only the left one by
        // default.
        if (pressed) return false;
        pressed = true;
        return true;
    }

    @Override
    public void b(InputEvent event, float x, float y, int pointer, int button) {
        if (!pressed) return;
        pressed = false;
        if (x >= 0 && y >= 0 && x < event.f().m() && y < event.f().n()) b(event, x, y);
    }

    /** A click. */
    public void b(InputEvent event, float x, float y) {
    }
}
