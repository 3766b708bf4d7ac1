// Stand-in for the engine's TextButton: a button with a text in its style's font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class TextButton extends Button {
    private final q.a style;
    private CharSequence text;

    public TextButton(String text, Skin skin, String styleName) {
        style = skin.get(styleName, q.a.class);
        a(text);
        GlyphLayout layout = new GlyphLayout(style.s, text);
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
