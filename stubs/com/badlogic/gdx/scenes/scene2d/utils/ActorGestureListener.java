// Stand-in for the engine's ActorGestureListener: a touch held 1.1 s without lifting is a long
// press (a).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;

public class ActorGestureListener implements EventListener {
    private static final float LONG_PRESS_SECONDS = 1.1f;

    private Actor touchDownTarget;
    private Timer.Task longPress;

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) return false;
        InputEvent event = (InputEvent) e;
        if (event.getType() == InputEvent.Type.touchDown) {
            touchDownTarget = event.e();
            final Actor actor = event.f();
            final Vector3 local = event.toCoordinates(actor, new Vector3());
            longPress = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (longPress == this) {
                        longPress = null;
                        a(actor, local.x, local.y);
                    }
                }
            }, LONG_PRESS_SECONDS);
            return true;
        }
        // Only lifting the touch cancels the long press; the engine's listener also cancels it
        // when the touch moves too far.
        if (event.getType() == InputEvent.Type.touchUp) longPress = null;
        return false;
    }

    /** The actor the last touch went down on. */
    public Actor b() {
        return touchDownTarget;
    }

    /** A long press; true if handled. */
    public boolean a(Actor actor, float x, float y) {
        return false;
    }
}
