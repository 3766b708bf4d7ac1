// Stand-in for the engine's Image: shows a drawable, sized to it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Widget {
    private Drawable drawable;

    public Image() {
    }

    public Image(Texture texture) {
        this(new TextureRegion(texture));
    }

    public Image(TextureRegion region) {
        this(new TextureRegionDrawable(region));
    }

    public Image(Drawable drawable) {
        a(drawable);
        U();
    }

    /**
     * Unlike libGDX's Image, which invalidates the layout when a new drawable changes the
     * preferred size, this stub only stores the drawable.
     */
    public void a(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable C() {
        return drawable;
    }

    /** How the drawable fits the image; nothing is drawn here. */
    public void a(Scaling scaling) {
    }

    @Override
    public float getPrefWidth() {
        return drawable == null ? 0 : drawable.getMinWidth();
    }

    @Override
    public float getPrefHeight() {
        return drawable == null ? 0 : drawable.getMinHeight();
    }
}
