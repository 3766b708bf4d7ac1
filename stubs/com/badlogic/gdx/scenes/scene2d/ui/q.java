// Stand-in: the engine's second name for TextButton, and its style (a): backgrounds, font (s) and
// font colours (t normal, u down, w checked, y disabled).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class q extends TextButton {
    public static class a extends Button.ButtonStyle {
        public BitmapFont s;
        public Color t;
        public Color u;
        public Color w;
        public Color y;
    }

    public q(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }
}
