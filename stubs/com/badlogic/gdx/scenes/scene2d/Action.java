// Stand-in for the engine's Action: something done to an actor over time as the stage acts.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor actor;

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    /** Advances the action; true once it is done. */
    public abstract boolean act(float delta);

    /** Sets the action back to its start, so it can run again. */
    public void restart() {
    }
}
