// Stand-in: the engine's second name for Stage.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.k;

public class g extends Stage {
    public g(com.badlogic.gdx.utils.b.b viewport) {
        super(viewport);
    }

    public g(com.badlogic.gdx.utils.b.b viewport, k batch) {
        super(viewport, batch);
    }
}
