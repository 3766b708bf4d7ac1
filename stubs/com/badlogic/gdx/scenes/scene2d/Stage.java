// Stand-in for the engine's Stage: the root group of actors in a viewport's world, acting them and
// taking keys, typed characters and touches (screen pixels, y down) from the input handle. Touches
// go to the actor under them (its listeners, then its ancestors'); a listener that handles a touch
// down receives that pointer's touch up, and the actor under a lifted finger an exit. Typed
// characters go to the keyboard-focus actor.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage implements InputProcessor {
    private final Viewport viewport;
    private final k batch;
    private final Group root;
    private final Vector3 point = new Vector3();
    private Actor keyboardFocus;
    private final Array<TouchFocus> touchFocuses = new Array<>();

    private static class TouchFocus {
        EventListener listener;
        Actor listenerActor;
        Actor target;
        int pointer;
    }

    public Stage(Viewport viewport) {
        this(viewport, new k());
    }

    public Stage(Viewport viewport, k batch) {
        this.viewport = viewport;
        this.batch = batch;
        root = new Group();
        root.setStage(this);
    }

    /** Disposes the stage and the batch it made; there is no GPU here. */
    public void c() {
    }

    public Group m() {
        return root;
    }

    public void b(Actor actor) {
        root.c(actor);
    }

    public Array<Actor> d() {
        return root.E();
    }

    public Viewport i() {
        return viewport;
    }

    public float getWidth() {
        return viewport.b();
    }

    public float getHeight() {
        return viewport.c();
    }

    /** Gives the actor the keyboard focus. */
    public void d(Actor actor) {
        keyboardFocus = actor;
    }

    public void a(Action action) {
        root.a(action);
    }

    /** Acts every actor. */
    public void a(float delta) {
        root.a(delta);
    }

    /** Draws every visible actor. */
    public void a() {
        batch.a();
        root.a(batch, 1);
        batch.b();
    }

    @Override
    public boolean a(int keycode) {
        // Always false here; libGDX fires a key-down event at the keyboard-focus actor.
        return false;
    }

    @Override
    public boolean a(char character) {
        // Only a TextField with the keyboard focus gets the character, through its keyTyped;
        // libGDX fires a key-typed event at whatever actor has the focus, or at the root when none
        // does.
        if (keyboardFocus instanceof com.badlogic.gdx.scenes.scene2d.ui.TextField) {
            return ((com.badlogic.gdx.scenes.scene2d.ui.TextField) keyboardFocus).keyTyped(character);
        }
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        viewport.a(point.a(screenX, screenY, 0));
        Actor target = root.hit(point.x, point.y);
        // When nothing is hit this returns false; libGDX then fires the event at the root if the
        // root is enabled for touch.
        if (target == null) return false;
        InputEvent event = newEvent(InputEvent.Type.touchDown, pointer, button);
        target.fire(event);
        return event.handled;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        viewport.a(point.a(screenX, screenY, 0));
        boolean handled = false;
        Object[] focuses = new Object[touchFocuses.b];
        for (int i = 0; i < touchFocuses.b; i++) focuses[i] = touchFocuses.a(i);
        for (Object f : focuses) {
            TouchFocus focus = (TouchFocus) f;
            // Matches on the pointer only; libGDX also requires the focus's button to equal the
            // lifted one.
            if (focus.pointer != pointer || !touchFocuses.c(focus, true)) continue;
            InputEvent event = newEvent(InputEvent.Type.touchUp, pointer, button);
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            focus.listener.handle(event);
            Actor over = root.hit(point.x, point.y);
            if (over != focus.listenerActor) {
                InputEvent exit = newEvent(InputEvent.Type.exit, pointer, button);
                exit.target = focus.target;
                exit.listenerActor = focus.listenerActor;
                exit.relatedActor = over;
                focus.listener.handle(exit);
            }
            handled = true;
        }
        // A lifted finger is over no actor any more: the one it was over gets an exit.
        Actor over = root.hit(point.x, point.y);
        if (over != null) over.fire(newEvent(InputEvent.Type.exit, pointer, button));
        return handled;
    }

    /** A finger's move; the stage's actors take none. */
    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        // libGDX sends drags to the touch-focus listeners.
        return false;
    }

    private InputEvent newEvent(InputEvent.Type type, int pointer, int button) {
        InputEvent event = new InputEvent();
        event.stage = this;
        event.type = type;
        event.stageX = point.x;
        event.stageY = point.y;
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        touchFocuses.a(focus);
    }

    /** Drops the keyboard focus when its actor leaves the stage. */
    void forget(Actor actor) {
        if (keyboardFocus == actor) keyboardFocus = null;
    }
}
