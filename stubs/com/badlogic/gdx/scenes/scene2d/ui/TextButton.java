// Stand-in for the engine's TextButton: a button with a text in its style's font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class TextButton extends Button {
    /** Backgrounds, font (s) and font colours (t normal, u down, w checked, y disabled). */
    public static class TextButtonStyle extends Button.ButtonStyle {
        public BitmapFont s;
        public Color t;
        public Color u;
        public Color w;
        public Color y;
    }

    private final TextButtonStyle style;
    private CharSequence text;

    public TextButton(String text, Skin skin, String styleName) {
        style = skin.get(styleName, TextButtonStyle.class);
        a(text);
        GlyphLayout layout = new GlyphLayout(style.s, text);
        // The 40 and 20 margins are fixed; the engine's TextButton takes them from its
        // background's padding.
        setSize(Math.max(layout.b_3 + 40, size(style.a, true)), Math.max(layout.height + 20, size(style.a, false)));
    }

    /** Sets the text; as in the engine, the button keeps the size it has (it is sized to its first text). */
    public void a(String text) {
        this.text = text;
    }

    public CharSequence P() {
        return text;
    }
}
