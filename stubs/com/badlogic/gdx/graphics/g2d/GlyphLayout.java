// Stand-in for the engine's GlyphLayout: the measured size of a text in a font (b_3 is the width).
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
    public float b_3;
    public float height;

    public GlyphLayout() {
    }

    public GlyphLayout(BitmapFont font, CharSequence text) {
        setText(font, text);
    }

    public void setText(BitmapFont font, CharSequence text) {
        b_3 = font.width(text);
        height = font.height(text);
    }
}
