// Stand-in: the engine's second name for ClickListener.
package com.badlogic.gdx.scenes.scene2d.utils;

public class e extends ClickListener {
}
