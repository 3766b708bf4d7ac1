// Stand-in for the engine's Touchable: whether an actor (and its children) receive touches.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
