// Stand-in for the engine's InputEvent: a touch or key event at stage coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector3;

public class InputEvent extends Event {
    public enum Type { touchDown, touchUp, exit }

    Type type;
    float stageX;
    float stageY;
    int pointer;
    int button;
    Actor relatedActor;

    public Type getType() {
        return type;
    }

    /** The event's position in the actor's own coordinates. */
    public Vector3 toCoordinates(Actor actor, Vector3 out) {
        // Subtracts the actor's stage position only; libGDX's conversion also undoes scale and
        // rotation.
        return out.a(stageX - actor.stageX(), stageY - actor.stageY(), 0);
    }
}
