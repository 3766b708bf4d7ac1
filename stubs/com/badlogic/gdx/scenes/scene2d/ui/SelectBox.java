// Stand-in for the engine's SelectBox: shows its selected item; a click drops down its list (J) in
// a scroll pane (I) on the stage, and a click on an item there selects it and hides the list (H).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Extends List here; the engine's SelectBox is a plain Widget that holds its own list.
 */
public class SelectBox<T> extends List<T> {
    /** Font (a), colour (b), background (d), the list's scroll pane style (e) and list style (f). */
    public static class SelectBoxStyle {
        public BitmapFont a;
        public Color b;
        public Drawable d;
        public ScrollPane.ScrollPaneStyle e;
        public List.ListStyle f;
    }

    private final SelectBox.SelectBoxStyle style;
    private final List<T> list;
    private final ScrollPane scrollPane;

    public SelectBox(Skin skin, String styleName) {
        this(skin.get(styleName, SelectBox.SelectBoxStyle.class));
    }

    private SelectBox(SelectBox.SelectBoxStyle style) {
        super(style.a);
        this.style = style;
        list = new List<>(style.f);
        scrollPane = new ScrollPane(list, style.e);
        a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                if (scrollPane.e() == null) showList();
                else H();
            }
        });
        list.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                if (list.D() != null) SelectBox.this.a(list.D());
                H();
            }
        });
    }

    /** The scroll pane of the drop-down list. */
    public ScrollPane I() {
        return scrollPane;
    }

    public List<T> J() {
        return list;
    }

    private void showList() {
        if (e() == null) return;
        list.a(C());
        list.a(D());
        list.U();
        list.d(Math.max(list.m(), m()));
        scrollPane.setSize(list.m(), list.n());
        float x = stageX();
        float below = stageY() - scrollPane.n();
        scrollPane.a(x, below >= 0 ? below : stageY() + n());
        e().b(scrollPane);
        scrollPane.y();
    }

    /** Hides the drop-down list. */
    public void H() {
        scrollPane.a();
    }

    @Override
    public float getPrefWidth() {
        // The added 40 is fixed; the engine's SelectBox takes its extra width from its
        // background's padding.
        return super.getPrefWidth() + 40;
    }

    @Override
    public float getPrefHeight() {
        return new GlyphLayout(style.a, "X").height + 20;
    }
}
