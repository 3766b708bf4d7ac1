// Stand-in: the engine's second name for InputListener.
package com.badlogic.gdx.scenes.scene2d;

public class f extends InputListener {
}
