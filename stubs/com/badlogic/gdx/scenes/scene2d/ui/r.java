// Stand-in: the engine's text field style (r.g): font (a), colour (b), background (e), cursor (h).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class r {
    public static class g {
        public BitmapFont a;
        public Color b;
        public Drawable e;
        public Drawable h;
    }
}
