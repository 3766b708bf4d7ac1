// Stand-in: the engine's second name for Actions.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a extends Actions {
}
