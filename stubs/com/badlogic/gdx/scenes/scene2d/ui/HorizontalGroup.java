// Stand-in for the engine's HorizontalGroup: children side by side with a space between.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class HorizontalGroup extends Table {
    private float space;

    public void f(int space) {
        this.space = space;
    }

    @Override
    public void layout() {
        float x = 0;
        float height = 0;
        for (Actor child : E()) {
            if (child instanceof Table) ((Table) child).layout();
            child.a(x, 0);
            x += child.m() + space;
            height = Math.max(height, child.n());
        }
        // Resizes itself; libGDX's group only reports this as its preferred size.
        setSize(Math.max(0, x - space), height);
    }
}
