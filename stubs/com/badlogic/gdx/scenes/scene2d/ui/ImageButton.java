// Stand-in for the engine's ImageButton: a button showing an image over its background.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends Button {
    /** Backgrounds, and images: m up, n down, p checked, r over. */
    public static class ImageButtonStyle extends Button.ButtonStyle {
        public Drawable m;
        public Drawable n;
        public Drawable p;
        public Drawable r;
    }

    private ImageButtonStyle style;

    public ImageButton(Skin skin, String styleName) {
        this(skin.get(styleName, ImageButtonStyle.class));
    }

    public ImageButton(ImageButtonStyle style) {
        a(style);
    }

    public ImageButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
        this(style(imageUp, imageDown, imageChecked));
    }

    private static ImageButtonStyle style(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
        ImageButtonStyle style = new ImageButtonStyle();
        style.m = imageUp;
        style.n = imageDown;
        style.p = imageChecked;
        return style;
    }

    public ImageButtonStyle P() {
        return style;
    }

    /** Sets the style and sizes the button to its image and background. */
    public void a(ImageButtonStyle style) {
        // No image child is made here; libGDX adds an Image actor to the button and shows the
        // style's image in it.
        this.style = style;
        setSize(Math.max(size(style.m, true), size(style.a, true)), Math.max(size(style.m, false), size(style.a, false)));
    }
}
