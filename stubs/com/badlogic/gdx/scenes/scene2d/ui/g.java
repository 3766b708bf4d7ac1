// Stand-in: the engine's second name for ImageButton, and its style (a): backgrounds and images
// (m up, n down, p checked, r over).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class g extends ImageButton {
    public static class a extends Button.ButtonStyle {
        public Drawable m;
        public Drawable n;
        public Drawable p;
        public Drawable r;
    }

    public g(a style) {
        super(style);
    }

    public g(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
        super(style(imageUp, imageDown, imageChecked));
    }

    private static a style(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
        a style = new a();
        style.m = imageUp;
        style.n = imageDown;
        style.p = imageChecked;
        return style;
    }
}
