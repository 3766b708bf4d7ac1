// Stand-in for the engine's Actor: a node of the scene with a position, size, origin, scale,
// colour, visibility, touchability, listeners and actions. Drawing draws nothing; hit testing
// uses the position and size (no rotation).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Actor {
    Group parent;
    Stage stage;
    private float x;
    private float y;
    private float width;
    private float height;
    protected float originX;
    protected float originY;
    protected float scaleX = 1;
    protected float scaleY = 1;
    private final Color color = new Color();
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    final Array<EventListener> listeners = new Array<>();
    final Array<EventListener> captureListeners = new Array<>();
    private final Array<Action> actions = new Array<>();

    /** Advances the actions by delta seconds. */
    public void a(float delta) {
        for (int i = 0; i < actions.b; i++) {
            Action action = actions.a(i);
            if (action.act(delta) && i < actions.b && actions.a(i) == action) {
                actions.b(i--);
                action.setActor(null);
            }
        }
    }

    /** Draws the actor; nothing is drawn here. */
    public void a(Batch batch, float parentAlpha) {
    }

    public void a(Action action) {
        action.setActor(this);
        actions.a(action);
    }

    /** Removes all actions. */
    public void b() {
        for (Action action : actions) action.setActor(null);
        actions.d();
    }

    public void a(float x, float y) {
        // No positionChanged hook is called here, unlike libGDX.
        this.x = x;
        this.y = y;
    }

    /** Sets the position of the point given by the alignment (center 1, top 2, bottom 4, left 8, right 16). */
    public void a(float x, float y, int alignment) {
        if ((alignment & 16) != 0) x -= width;
        else if ((alignment & 8) == 0) x -= width / 2;
        if ((alignment & 2) != 0) y -= height;
        else if ((alignment & 4) == 0) y -= height / 2;
        a(x, y);
    }

    public void b(float x) {
        this.x = x;
    }

    public void c(float y) {
        this.y = y;
    }

    public float k() {
        return x;
    }

    public float l() {
        return y;
    }

    public float m() {
        return width;
    }

    public float n() {
        return height;
    }

    public void d(float width) {
        // sizeChanged runs on every call here, even with an unchanged value, where libGDX calls it
        // only when the size actually changes.
        this.width = width;
        sizeChanged();
    }

    public void e(float height) {
        this.height = height;
        sizeChanged();
    }

    /** Sets the size. */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        sizeChanged();
    }

    /** Sets the position and size. */
    public void a(float x, float y, float width, float height) {
        a(x, y);
        setSize(width, height);
    }

    protected void sizeChanged() {
    }

    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void b(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public Color x() {
        return color;
    }

    public void a(boolean visible) {
        this.visible = visible;
    }

    public boolean j() {
        return visible;
    }

    public void a(Touchable touchable) {
        this.touchable = touchable;
    }

    public Touchable getTouchable() {
        return touchable;
    }

    public boolean a(EventListener listener) {
        // There is no null check here; libGDX rejects a null listener with
        // IllegalArgumentException.
        if (listeners.indexOf(listener) >= 0) return false;
        listeners.a(listener);
        return true;
    }

    public boolean c(EventListener listener) {
        if (captureListeners.indexOf(listener) >= 0) return false;
        captureListeners.a(listener);
        return true;
    }

    /** Removes the actor from its parent; true if it had one. */
    public boolean a() {
        return parent != null && parent.removeActor(this);
    }

    public Stage e() {
        return stage;
    }

    public Group getParent() {
        return parent;
    }

    /** Moves the actor in front of its siblings. */
    public void y() {
        if (parent != null) {
            Group group = parent;
            group.children.c(this, true);
            group.children.a(this);
        }
    }

    /** The actor at the point in its own coordinates, or null. */
    public Actor hit(float x, float y) {
        // The touchability test always applies here; libGDX's hit takes a flag that can skip it.
        if (touchable != Touchable.enabled || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    public float stageX() {
        return parent == null ? x : parent.stageX() + x;
    }

    public float stageY() {
        return parent == null ? y : parent.stageY() + y;
    }

    void setStage(Stage stage) {
        this.stage = stage;
    }

    /** Fires the event at this actor: capture listeners from the root down, then listeners up. */
    public boolean fire(Event event) {
        if (event.stage == null) event.stage = stage;
        event.target = this;
        Array<Actor> ancestors = new Array<>();
        for (Actor actor = this; actor != null; actor = actor.parent) ancestors.a(actor);
        event.capture = true;
        for (int i = ancestors.b - 1; i >= 0 && !event.stopped; i--) {
            ancestors.a(i).notify(event, true);
        }
        event.capture = false;
        // The bubble phase always runs here; libGDX skips it for an event whose bubbles flag is
        // false.
        for (int i = 0; i < ancestors.b && !event.stopped; i++) {
            ancestors.a(i).notify(event, false);
        }
        return event.cancelled;
    }

    boolean notify(Event event, boolean capture) {
        Array<EventListener> list = capture ? captureListeners : listeners;
        if (list.b == 0) return event.cancelled;
        event.listenerActor = this;
        Object[] copy = new Object[list.b];
        for (int i = 0; i < list.b; i++) copy[i] = list.a(i);
        for (Object listener : copy) {
            if (((EventListener) listener).handle(event)) {
                event.handled = true;
                if (event instanceof InputEvent && ((InputEvent) event).type == InputEvent.Type.touchDown
                        && stage != null) {
                    stage.addTouchFocus((EventListener) listener, this, event.target, ((InputEvent) event).pointer);
                }
            }
            if (event.stopped) break;
        }
        return event.cancelled;
    }

    /** Fires a change event at this actor; true if a listener cancelled it. */
    public boolean fireChange() {
        return fire(new ChangeListener.ChangeEvent());
    }
}
