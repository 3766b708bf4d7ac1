// Stand-in: the engine's second name for Preferences.
package com.badlogic.gdx;

public interface k extends Preferences {
}
