// Stand-in: the engine's second name for Sprite.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class j extends Sprite {
    public j(Texture texture) {
        super(texture);
    }
}
