// Stand-in for the engine's TextureRegionDrawable: a texture region, as big as the region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends BaseDrawable {
    public TextureRegionDrawable(TextureRegion region) {
        super(region.getRegionWidth(), region.getRegionHeight());
    }
}
