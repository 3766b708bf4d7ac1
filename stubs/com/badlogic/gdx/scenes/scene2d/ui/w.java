// Stand-in: the engine's window style (w.a): title font, title colour, background.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class w {
    public static class a {
        public BitmapFont titleFont;
        public Color titleFontColor;
        public Drawable background;

        public a(BitmapFont titleFont, Color titleFontColor, Drawable background) {
            this.titleFont = titleFont;
            this.titleFontColor = titleFontColor;
            this.background = background;
        }
    }
}
