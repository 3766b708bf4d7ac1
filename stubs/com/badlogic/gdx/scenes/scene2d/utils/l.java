// Stand-in for the engine's SpriteDrawable: a sprite, as big as the sprite.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class l extends BaseDrawable {
    public l(Sprite sprite) {
        super(sprite.d(), sprite.e());
    }
}
