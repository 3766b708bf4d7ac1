// Stand-in for the engine's ScrollPane: shows its widget from the top, scrolled down by the scroll
// amount (U), which stays between 0 and how much taller the widget is than the pane. Only what shows
// in the pane takes touches.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ScrollPane extends Group {
    /** Background (a), vertical knob (f). */
    public static class ScrollPaneStyle {
        public Drawable a;
        public Drawable f;
    }

    private final Actor widget;
    private float scrollY;

    public ScrollPane(Actor widget, Skin skin, String styleName) {
        this(widget, skin.get(styleName, ScrollPaneStyle.class));
    }

    public ScrollPane(Actor widget, ScrollPaneStyle style) {
        // The style is ignored, so no background or knob is drawn; the engine's ScrollPane draws
        // both from it.
        this.widget = widget;
        c(widget);
    }

    /** How far the pane is scrolled down from the top. */
    public float U() {
        return scrollY;
    }

    public void k(float scrollY) {
        this.scrollY = Math.max(0, Math.min(scrollY, Math.max(0, widget.n() - n())));
        // The widget moves at once; the engine's pane eases toward the new amount when smooth
        // scrolling is on.
        widget.a(0, n() - widget.n() + this.scrollY);
    }

    /** Scrolls so the rectangle, in the widget's coordinates, is in view. */
    public void d(float x, float y, float width, float height) {
        float top = widget.n() - scrollY;
        if (y + height > top) k(widget.n() - (y + height));
        else if (y < top - n()) k(widget.n() - n() - y);
    }

    /** Whether the scroll bars fade out; they are not drawn here. */
    public void d(boolean fadeScrollBars) {
    }

    /** Whether the pane scrolls past its ends and springs back; it stops at them here. */
    public void e(boolean overscroll) {
    }

    @Override
    public Actor hit(float x, float y) {
        return x < 0 || x >= m() || y < 0 || y >= n() ? null : super.hit(x, y);
    }

    @Override
    public void a(float delta) {
        if (widget instanceof Table) ((Table) widget).layout();
        k(scrollY);
        super.a(delta);
    }
}
