// Stand-in: the engine's second name for ScrollPane, and its style (a): background (a), vertical
// knob (f).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class l extends ScrollPane {
    public static class a {
        public Drawable a;
        public Drawable f;
    }

    public l(b widget, a style) {
        super(widget, style);
    }
}
