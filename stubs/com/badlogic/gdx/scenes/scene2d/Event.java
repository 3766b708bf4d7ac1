// Stand-in for the engine's Event: fired at a target actor, seen by the listeners of the target
// and its ancestors; cancelling stops it.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    Stage stage;
    Actor target;
    Actor listenerActor;
    boolean capture;
    boolean handled;
    boolean stopped;
    boolean cancelled;

    /** The actor the event was fired at. */
    public Actor e() {
        return target;
    }

    /** The actor whose listener is being called. */
    public Actor f() {
        return listenerActor;
    }

    /** Stops the event and marks it cancelled. */
    public void c() {
        cancelled = true;
        stopped = true;
        handled = true;
    }
}
