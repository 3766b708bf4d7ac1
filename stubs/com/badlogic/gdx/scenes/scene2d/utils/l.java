// Stand-in for the engine's SpriteDrawable: a sprite, as big as the sprite.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class l extends BaseDrawable {
    private final Sprite sprite;

    public l(Sprite sprite) {
        super(sprite.d(), sprite.e());
        this.sprite = sprite;
    }

    public Sprite getSprite() {
        return sprite;
    }
}
