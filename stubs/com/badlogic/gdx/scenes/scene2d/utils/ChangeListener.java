// Stand-in for the engine's ChangeListener: told when a widget's checked state, selection or value
// changes.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;

public abstract class ChangeListener implements com.badlogic.gdx.scenes.scene2d.EventListener {
    public static class ChangeEvent extends Event {
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof ChangeEvent)) return false;
        a((ChangeEvent) event, event.e());
        return false;
    }

    public abstract void a(ChangeEvent event, Actor actor);
}
