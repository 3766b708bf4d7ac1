// Stand-in for the engine's NinePatchDrawable: a nine-patch, as big as its texture at least.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.e;

public class i extends BaseDrawable {
    public i(e patch) {
        // The engine's takes the patch's total width and height.
        super(patch.getTexture().e(), patch.getTexture().f());
    }
}
