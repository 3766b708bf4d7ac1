// Stand-in for the engine's List: items, one of them selected. Setting the items keeps the
// selection if it is still among them, else selects the first; a change of selection fires a change
// event, and cancelling it reverts. Built from a style, as a select box drops it down, a touch on an
// item selects it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public class List<T> extends Widget {
    /** Font (a), selected and unselected colours (b, c), selection (d). */
    public static class ListStyle {
        public BitmapFont a;
        public Color b;
        public Color c;
        public Drawable d;
    }

    private final Array<T> items = new Array<>();
    private final BitmapFont font;
    private int selected = -1;

    public List(BitmapFont font) {
        this.font = font;
    }

    public List(ListStyle style) {
        this(style.a);
        a(new InputListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                int index = indexAt(y);
                // Returns false off the items, and any button selects; libGDX takes the touch
                // either way and selects only with the left button.
                if (index < 0) return false;
                d(index);
                return true;
            }
        });
    }

    public void a(Array<T> newItems) {
        T previous = D();
        Array<T> copy = new Array<>();
        copy.a(newItems);
        items.d();
        items.a(copy);
        int index = items.indexOf(previous);
        if (index >= 0) selected = index;
        else select(items.b > 0 ? 0 : -1);
    }

    public Array<T> C() {
        return items;
    }

    public T D() {
        return selected < 0 ? null : items.a(selected);
    }

    public void d(int index) {
        if (index < -1 || index >= items.b) throw new IllegalArgumentException("index must be >= -1 and < " + items.b + ": " + index);
        select(index);
    }

    /** Selects the item, or the first item if it is not in the list. */
    public void a(T item) {
        int index = items.indexOf(item);
        select(index >= 0 ? index : items.b > 0 ? 0 : -1);
    }

    private void select(int index) {
        if (index == selected) return;
        int old = selected;
        selected = index;
        if (fireChange()) selected = old;
    }

    float itemHeight() {
        // The height of a laid-out "X"; libGDX derives the item height from the font's cap height
        // and descent plus the selection's padding.
        return new GlyphLayout(font, "X").height;
    }

    /** The index of the item at a height in the list's coordinates, or -1. */
    int indexAt(float y) {
        int index = (int) ((n() - y) / itemHeight());
        return index >= 0 && index < items.b ? index : -1;
    }

    @Override
    public float getPrefWidth() {
        float width = 0;
        for (T item : items) width = Math.max(width, new GlyphLayout(font, String.valueOf(item)).b_3);
        return width;
    }

    @Override
    public float getPrefHeight() {
        return items.b * itemHeight();
    }
}
