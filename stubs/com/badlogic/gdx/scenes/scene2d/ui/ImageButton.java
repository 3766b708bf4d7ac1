// Stand-in for the engine's ImageButton: a button showing an image over its background.
package com.badlogic.gdx.scenes.scene2d.ui;

public class ImageButton extends Button {
    private g.a style;

    public ImageButton(Skin skin, String styleName) {
        this(skin.get(styleName, g.a.class));
    }

    public ImageButton(g.a style) {
        a(style);
    }

    public g.a P() {
        return style;
    }

    /** Sets the style and sizes the button to its image and background. */
    public void a(g.a style) {
        this.style = style;
        setSize(Math.max(size(style.m, true), size(style.a, true)), Math.max(size(style.m, false), size(style.a, false)));
    }
}
