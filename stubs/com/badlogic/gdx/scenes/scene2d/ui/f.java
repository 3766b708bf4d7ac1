// Stand-in: the engine's second name for Image.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class f extends Image {
    public f(Texture texture) {
        super(texture);
    }

    public f(TextureRegion region) {
        super(region);
    }

    public f(Drawable drawable) {
        super(drawable);
    }
}
