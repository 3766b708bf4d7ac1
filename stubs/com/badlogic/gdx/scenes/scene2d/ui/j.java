// Stand-in: the engine's list widget that a select box drops down (a List selected by touch), and
// its style (a): font (a), selected and unselected colours (b, c), selection (d).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class j<T> extends List<T> {
    public static class a {
        public BitmapFont a;
        public Color b;
        public Color c;
        public Drawable d;
    }

    public j(a style) {
        super(style.a);
        a(new InputListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                int index = indexAt(y);
                if (index < 0) return false;
                d(index);
                return true;
            }
        });
    }
}
