// Stand-in for the engine's VerticalGroup: children from the top down with a space between, below
// a top padding. As the engine's, it takes touches only through its children.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class VerticalGroup extends Table {
    private float space;
    private float padTop;

    public VerticalGroup() {
        a(Touchable.childrenOnly);
    }

    /** Sets the space between children. */
    @Override
    public Table f(float space) {
        this.space = space;
        return this;
    }

    /** Sets the top padding. */
    @Override
    public Table g(float padTop) {
        this.padTop = padTop;
        return this;
    }

    @Override
    public void layout() {
        float width = 0;
        float height = padTop;
        for (Actor child : E()) {
            if (child instanceof Table) ((Table) child).layout();
            width = Math.max(width, child.m());
            height += child.n() + space;
        }
        height = Math.max(padTop, height - space);
        setSize(width, height);
        float top = height - padTop;
        for (Actor child : E()) {
            // Children sit at the left edge; the engine's VerticalGroup centres them across its
            // width by default.
            child.a(0, top - child.n());
            top -= child.n() + space;
        }
    }
}
