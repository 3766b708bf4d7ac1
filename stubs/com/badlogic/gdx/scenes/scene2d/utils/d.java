// Stand-in: the engine's second name for ChangeListener; every change event fired is a d.a.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.b;

public abstract class d extends ChangeListener {
    public static class a extends ChangeListener.ChangeEvent {
    }

    @Override
    public final void a(ChangeEvent event, Actor actor) {
        a((a) event, (b) actor);
    }

    public abstract void a(a event, b actor);
}
