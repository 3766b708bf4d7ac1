// Stand-in: the engine's second name for Actor; widgets and groups extend it.
package com.badlogic.gdx.scenes.scene2d;

public class b extends Actor {
}
