// Stand-in for the engine's Group: an actor holding child actors, acted, drawn and hit in order.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Group extends Actor {
    final Array<Actor> children = new Array<>();

    /** Adds the actor as the last (front) child. */
    public void c(Actor actor) {
        // Re-adding a child of this group moves it to the front here, where libGDX returns and
        // leaves it in place.
        if (actor.parent != null) actor.a();
        children.a(actor);
        actor.parent = this;
        actor.setStage(e());
        childrenChanged();
    }

    public boolean removeActor(Actor actor) {
        if (!children.c(actor, true)) return false;
        actor.parent = null;
        actor.setStage(null);
        if (stage != null) stage.forget(actor);
        childrenChanged();
        return true;
    }

    /** Removes all children. */
    public void clearChildren() {
        while (children.b > 0) removeActor(children.a(children.b - 1));
    }

    protected void childrenChanged() {
    }

    public Array<Actor> E() {
        return children;
    }

    /** Whether children are drawn with the group's scale and rotation; nothing is drawn here. */
    public void f(boolean transform) {
    }

    @Override
    void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : children) child.setStage(stage);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        Object[] copy = new Object[children.b];
        for (int i = 0; i < children.b; i++) copy[i] = children.a(i);
        for (Object child : copy) ((Actor) child).a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        for (Actor child : children) if (child.j()) child.a(batch, parentAlpha * x().L);
    }

    @Override
    public Actor hit(float x, float y) {
        if (getTouchable() == Touchable.disabled || !j()) return null;
        for (int i = children.b - 1; i >= 0; i--) {
            Actor child = children.a(i);
            // Only the child's position is subtracted here; libGDX also undoes the child's scale
            // and rotation.
            Actor hit = child.hit(x - child.k(), y - child.l());
            if (hit != null) return hit;
        }
        return getTouchable() == Touchable.childrenOnly ? null : super.hit(x, y);
    }
}
