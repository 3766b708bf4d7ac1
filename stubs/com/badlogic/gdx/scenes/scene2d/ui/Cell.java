// Stand-in for the engine's Cell: a table slot. Width and height set the actor's size; the other
// settings (padding, expand, fill, alignment, span) are taken and left plain.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
    final Actor actor;
    final int row;

    Cell(Actor actor, int row) {
        this.actor = actor;
        this.row = row;
    }

    /** Width. */
    public Cell a(float width) {
        // Sizes the actor at once; libGDX keeps the width in the cell and applies it at the
        // table's layout.
        if (actor != null) actor.d(width);
        return this;
    }

    /** Height. */
    public Cell b(float height) {
        if (actor != null) actor.e(height);
        return this;
    }

    /** Width and height. */
    public Cell a(float width, float height) {
        return a(width).b(height);
    }

    /** Column span. */
    public Cell a(int colspan) {
        return this;
    }

    /** Minimum width. */
    public Cell c(float minWidth) {
        return this;
    }

    /** Minimum height. */
    public Cell d(float minHeight) {
        return this;
    }

    /** Aligns right. */
    public Cell d() {
        return this;
    }

    /** Aligns left. */
    public Cell e() {
        return this;
    }

    /** Padding on all sides. */
    public Cell e(float pad) {
        return this;
    }

    /** Top padding. */
    public Cell f(float pad) {
        return this;
    }

    /** Bottom padding. */
    public Cell g(float pad) {
        return this;
    }

    /** Space below. */
    public Cell h(float space) {
        return this;
    }

    /** Ends the row after this cell. */
    public Cell h() {
        if (actor != null && actor.getParent() instanceof Table) ((Table) actor.getParent()).Q();
        return this;
    }

    /** Right padding. */
    public Cell i(float pad) {
        return this;
    }
}
