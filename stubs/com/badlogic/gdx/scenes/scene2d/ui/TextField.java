// Stand-in for the engine's TextField: a touch gives it the stage's keyboard focus and shows its
// on-screen keyboard; typed characters are appended (backspace deletes, Enter and Tab are not
// text) up to the maximum length, and each is reported to its listener.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TextField extends Widget {
    /** Font (a), colour (b), background (e), cursor (h). */
    public static class TextFieldStyle {
        public BitmapFont a;
        public Color b;
        public Drawable e;
        public Drawable h;
    }

    public interface OnscreenKeyboard {
        /** Shows or hides the keyboard. */
        void a_(boolean visible);
    }

    public interface TextFieldListener {
        /** A character was typed into the field. */
        void a(TextField textField, char c);
    }

    private final StringBuilder text = new StringBuilder();
    private int maxLength;
    private OnscreenKeyboard keyboard;
    private TextFieldListener listener;

    public TextField(String text, Skin skin, String styleName) {
        TextFieldStyle style = skin.get(styleName, TextFieldStyle.class);
        a(text);
        // The width is fixed at 300; the engine's TextField prefers 150.
        setSize(300, new GlyphLayout(style.a, "X").height + 20);
        a(new InputListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                if (e() != null) e().d(TextField.this);
                if (keyboard != null) keyboard.a_(true);
                return true;
            }
        });
    }

    public String I() {
        return text.toString();
    }

    public void a(String text) {
        this.text.setLength(0);
        this.text.append(text);
    }

    public void f(int maxLength) {
        this.maxLength = maxLength;
    }

    public void a(OnscreenKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public void a(TextFieldListener listener) {
        this.listener = listener;
    }

    /** Takes a typed character. */
    public boolean keyTyped(char c) {
        if (c == '\b') {
            if (text.length() > 0) text.setLength(text.length() - 1);
        } else if (c >= ' ' && (maxLength == 0 || text.length() < maxLength)) {
            // Always added at the end; the engine's inserts at the cursor.
            text.append(c);
        }
        if (listener != null) listener.a(this, c);
        return true;
    }
}
