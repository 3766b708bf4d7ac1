// Stand-in for the engine's EventListener.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    /** True if the event was handled. */
    boolean handle(Event event);
}
