// Stand-in: the engine's second name for Gdx; its handles are Gdx's.
package com.badlogic.gdx;

public class e_2 extends Gdx {
}
