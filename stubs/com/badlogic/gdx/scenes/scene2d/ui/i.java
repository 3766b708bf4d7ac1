// Stand-in: the engine's second name for Label, and its style (a): font, colour, background (c).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class i extends Label {
    public static class a {
        public BitmapFont font;
        public Color fontColor;
        public Drawable c;

        public a(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    public i(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }

    public i(CharSequence text, a style) {
        super(text, style);
    }
}
