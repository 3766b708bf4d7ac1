// Stand-in for the engine's Label: a text in a style's font and colour, measured by the font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Label extends Widget {
    /** Font, colour, background (c). */
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;
        public Drawable c;

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private final LabelStyle style;
    private final GlyphLayout layout = new GlyphLayout();
    private CharSequence text;

    public Label(CharSequence text, Skin skin, String styleName) {
        this(text, skin.get(styleName, LabelStyle.class));
    }

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        a(text);
        U();
    }

    public void a(CharSequence text) {
        this.text = text;
        layout.setText(style.font, text);
    }

    public CharSequence getText() {
        return text;
    }

    /** Whether the text wraps at the label's width; the plain layout here keeps it on its lines. */
    public void c(boolean wrap) {
    }

    public GlyphLayout F() {
        return layout;
    }

    @Override
    public float getPrefWidth() {
        // Ignores the style's background; libGDX adds its padding to the preferred size.
        return layout.b_3;
    }

    @Override
    public float getPrefHeight() {
        return layout.height;
    }
}
