// Stand-in: the engine's Window, here only for its style: title font, title colour, background.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window {
    /**
     * Lacks the stageBackground field of the engine's WindowStyle.
     */
    public static class WindowStyle {
        public BitmapFont titleFont;
        public Color titleFontColor;
        public Drawable background;

        public WindowStyle(BitmapFont titleFont, Color titleFontColor, Drawable background) {
            this.titleFont = titleFont;
            this.titleFontColor = titleFontColor;
            this.background = background;
        }
    }
}
