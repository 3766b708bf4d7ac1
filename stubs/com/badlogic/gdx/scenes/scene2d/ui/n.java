// Stand-in: the engine's second name for Skin.
package com.badlogic.gdx.scenes.scene2d.ui;

public class n extends Skin {
}
