/*
 * Builds an on-screen keyboard as a scene2d Group holding a skin background and four rows of Key
 * buttons. Letter and symbol keys share one listener that types the first character of the key's
 * current label. Backspace, Enter and Cancel send '\b', '\n' and '\t', and the Upper and 123 keys
 * relabel every key through shiftKeys and alternateKeys. The small flag drops some keys and
 * symbols and starts the layout shifted. a_ records visibility in shown and passes the group to
 * stage.b when e() returns null.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class KeyboardDialog extends Group implements TextField.OnscreenKeyboard {

    private Stage stage;
    private Group keyGroup;
    private boolean shown;

    // Default listener: types the key's current label character
    private ClickListener clickListener = new ClickListener() {
        @Override
        public void b(InputEvent event, float x, float y) {
            super.b(event, x, y);
            Assets.getClickSound().a(1.0f);

            CharSequence value = ((Key) event.f()).P();
            if (value.length() > 0) {
                Gdx.d.d().a(value.charAt(0));
            }
        }
    };

    KeyboardDialog(Stage stage, Skin skin, boolean small) {
        this.stage = stage;

        d(stage.i().b());
        e(370f);

        a((stage.i().b() - m()) / 2, 0);

        Image background = new Image(skin.c("ui/dialog"));
        background.d(m());
        background.e(n());
        c(background);

        keyGroup = new Group();

        Key backspace = new Key("Bksp", "Bksp", "Bksp", new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                super.b(event, x, y);
                Assets.getClickSound().a(1.0f);
                Gdx.d.d().a('\b');
            }
        }, skin);
        backspace.d(130);

        // total is the top row's span: ten keys at 60 plus an 18 gap each (780), plus
        // backspace.m(). The later rows reuse total as their left-edge reference.
        float total = "qwertyuiop".length() * (60 + 18) + backspace.m();
        // x is half of what remains of stage.i().b() after total, so the top row sits midway
        // across it.
        float x = (stage.i().b() - total) / 2;
        float y = 270;

        Key key = null;
        // Each top-row key carries its digit as the alternate label, so in 123 mode q..p show
        // 1..0.
        for (int i = 0; i < "qwertyuiop".length(); i++) {
            String text = String.valueOf("qwertyuiop".charAt(i));
            key = new Key(text, text.toUpperCase(), String.valueOf("1234567890".charAt(i)), skin);
            key.a(x, y);
            keyGroup.c(key);
            x += key.m() + 18;
        }

        backspace.a(x, y);
        keyGroup.c(backspace);

        // key still holds the last top-row key here, and its n() sets the row step. Rows go
        // downward from y 270, each one that height plus 18 lower.
        y -= (key.n() + 18);

        // The second row starts 30 further in than the first.
        x = ((stage.i().b() - total) / 2) + 30;

        // In small mode the Upper key and the bottom row would start 200 further right, but the
        // Upper key is not built then, so only the bottom row shifts.
        int xMargin = small ? 200 : 0;

        for (int i = 0; i < "asdfghjkl".length(); i++) {
            String text = String.valueOf("asdfghjkl".charAt(i));
            String alt = String.valueOf("#$%&*-+()".charAt(i));
            // Symbols in this set are blanked in small mode. An empty string keeps the key visible
            // with no label in 123 mode, whereas null hides the key.
            if (small && "#%&*+()<>=;".contains(alt)) {
                alt = "";
            }
            key = new Key(text, text.toUpperCase(), alt, skin);
            key.a(x, y);
            keyGroup.c(key);
            x += key.m() + 18;
        }

        key = new Key("Enter", "Enter", "Enter", new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                super.b(event, x, y);
                Assets.getClickSound().a(1.0f);
                Gdx.d.d().a('\n');
            }
        }, skin);
        key.d(130);

        key.a(x, y);
        keyGroup.c(key);

        y -= (key.n() + 18);
        if (!small) {
            // altText is null, so this key is hidden while in 123 mode.
            key = new Key("Upper", "Lower", null, new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    super.b(event, x, y);
                    Assets.getClickSound().a(1.0f);
                    shiftKeys();
                }
            }, skin);
            key.d(140);

            key.a(xMargin + (stage.i().b() - total) / 2, y);
            keyGroup.c(key);
        }
        // Here key is the Upper key (width set by d(140)) in the full layout but the Enter key
        // (d(130)) in small mode, so the third row's start depends on which was built last.
        x = ((stage.i().b() - total) / 2) + (key.m() + 18);
        for (int i = 0; i < "zxcvbnm".length(); i++) {
            String text = String.valueOf("zxcvbnm".charAt(i));
            String alt = String.valueOf("<>=:;,.".charAt(i));
            if (small && "#%&*+()<>=;".contains(alt)) {
                alt = "";
            }
            key = new Key(text, text.toUpperCase(), alt, skin);
            key.a(x, y);
            keyGroup.c(key);
            x += key.m() + 18;
        }

        // Punctuation keys reuse their shifted symbol as the alternate, so ',' and '.' show '!'
        // and '?' in both shift and 123 mode.
        key = new Key(",", "!", "!", skin);
        key.a(x, y);
        keyGroup.c(key);

        x += key.m() + 18;

        key = new Key(".", "?", "?", skin);
        key.a(x, y);
        keyGroup.c(key);

        y -= (key.n() + 18);
        x = xMargin + ((stage.i().b() - total) / 2);

        // This key's labels swap between "123" and "abc" as the mode toggles.
        key = new Key("123", "123", "abc", new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                super.b(event, x, y);
                Assets.getClickSound().a(1.0f);
                alternateKeys();
            }
        }, skin);
        key.d(80);
        key.a(x, y);
        keyGroup.c(key);

        x += key.m() + 18;

        if (!small) {
            key = new Key("/", "@", "@", skin);
            key.a(x, y);
            keyGroup.c(key);

            x += key.m() + 18;
        }
        key = new Key(" ", " ", " ", skin);
        key.d(390);
        key.a(x, y);
        keyGroup.c(key);

        x += key.m() + 18;

        key = new Key("\'", "\"", "\"", skin);
        key.a(x, y);
        keyGroup.c(key);

        x += key.m() + 18;

        if (!small) {
            key = new Key("-", "_", "_", skin);
            key.a(x, y);
            keyGroup.c(key);

            x += key.m() + 18;

            key = new Key(":", "+", "+", skin);
            key.a(x, y);
            keyGroup.c(key);

            x += key.m() + 18;
        }

        key = new Key("Cancel", "Cancel", "Cancel", new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                super.b(event, x, y);
                Assets.getClickSound().a(1.0f);
                Gdx.d.d().a('\t');
            }
        }, skin);
        key.d(150);

        key.a(x, y);
        keyGroup.c(key);

        // Small layouts open in the shifted state, so letters start upper-case.
        if (small) {
            shiftKeys();
        }

        c(keyGroup);
    }

    /**
     * Every child of keyGroup is cast to Key, so nothing but Keys may be added to keyGroup; the
     * background goes into this group instead.
     */
    private void shiftKeys() {
        for (Actor actor : keyGroup.E()) {
            Key key = (Key) actor;
            key.toggleShifted();
        }
    }

    private void alternateKeys() {
        for (Actor actor : keyGroup.E()) {
            Key key = (Key) actor;
            key.toggleAlternate();
        }
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void a_(boolean open) {

        // shown is set before the stage checks, so isShown reflects the latest request even when
        // the group is already attached.
        shown = open;

        if (open) {
            if (e() == null) {
                stage.b(this);
            }
            y();
        } else {
            a();
        }
    }

    /**
     * Keeps three labels and two flags; setShifted always clears alternate, so shift labels and
     * alternate labels are never shown at once.
     */
    private class Key extends TextButton {

        String text, shiftText, altText;
        private boolean shifted;
        private boolean alternate;

        public Key(String text, String shiftText, String altText, Skin skin) {

            this(text, shiftText, altText, null, skin);
        }

        public Key(String text, String shiftText, String altText, ClickListener listener, Skin skin) {

            super(text, skin, "default");

            d(60);

            this.text = text;
            this.shiftText = shiftText;
            this.altText = altText;
            shifted = false;
            alternate = false;

            if (listener == null) {
                a(clickListener);
            } else {
                a(listener);
            }
        }

        public void toggleShifted() {

            setShifted(!shifted);
        }

        public void toggleAlternate() {

            setAlternate(!alternate);
        }

        /**
         * Leaving alternate mode also goes through here, and the a(true) call reverses the
         * a(false) that setAlternate applies to keys without an alternate label.
         */
        public void setShifted(boolean shifted) {

            this.shifted = shifted;
            alternate = false;
            a(true);
            a(this.shifted ? shiftText : text);
        }

        /**
         * For example, a key built as "a", "A", "#" shows "#" after toggleAlternate, then "a"
         * after a second toggle, or "A" if it had been shifted.
         */
        public void setAlternate(boolean alternate) {

            this.alternate = alternate;

            // Keys without an alternate label are hidden in alternate mode
            if (this.alternate) {
                if (altText != null) {
                    a(altText);
                } else {
                    a(false);
                }
            } else {
                setShifted(shifted);
            }
        }
    }
}
