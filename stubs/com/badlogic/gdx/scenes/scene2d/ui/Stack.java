// Stand-in for the engine's Stack: children on top of each other, the stack as big as the largest.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Stack extends Table {
    /** Adds the actor on top. */
    @Override
    public Cell e(Actor actor) {
        c(actor);
        return new Cell(actor, 0);
    }

    @Override
    public void layout() {
        float width = 0;
        float height = 0;
        for (Actor child : E()) {
            if (child instanceof Table) ((Table) child).layout();
            width = Math.max(width, child.m());
            height = Math.max(height, child.n());
        }
        // Children keep their own sizes; the engine's Stack stretches each to fill it.
        setSize(width, height);
    }
}
