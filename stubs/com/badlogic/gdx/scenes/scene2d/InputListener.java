// Stand-in for the engine's InputListener: touch down (a), touch up (b) and exit (b with an actor),
// in the listener actor's coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector3;

public class InputListener implements EventListener {
    private final Vector3 local = new Vector3();

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) return false;
        InputEvent event = (InputEvent) e;
        event.toCoordinates(event.f(), local);
        switch (event.type) {
            case touchDown:
                // A true result here registers no touch focus, unlike libGDX, which adds one so
                // that the touch up comes back.
                return a(event, local.x, local.y, event.pointer, event.button);
            case touchUp:
                b(event, local.x, local.y, event.pointer, event.button);
                return true;
            case exit:
                b(event, local.x, local.y, event.pointer, event.relatedActor);
                return false;
        }
        // Other event types fall through to false; libGDX also dispatches drags, moves, enter,
        // scroll and keys.
        return false;
    }

    /** Touch down; true to receive the touch up. */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** Touch up. */
    public void b(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** The pointer left the actor for another. */
    public void b(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }
}
