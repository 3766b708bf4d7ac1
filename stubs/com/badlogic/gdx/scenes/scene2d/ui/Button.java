// Stand-in for the engine's Button: a click toggles its checked state (unless disabled), within
// its ButtonGroup's rules; a change of checked state fires a change event.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
    /** Backgrounds: up (a), down (b), checked (d), disabled (f). */
    public static class ButtonStyle {
        public Drawable a;
        public Drawable b;
        public Drawable d;
        public Drawable f;
    }

    private boolean checked;
    private boolean disabled;
    ButtonGroup<?> group;

    public Button() {
        a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                if (!disabled) d(!checked);
            }
        });
    }

    public boolean a_() {
        return checked;
    }

    /** Sets the checked state; a change fires a change event, and cancelling it reverts. */
    public void d(boolean checked) {
        if (this.checked == checked) return;
        if (group != null && !group.canCheck(this, checked)) return;
        this.checked = checked;
        if (fireChange()) this.checked = !checked;
    }

    public void e(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean c_() {
        return disabled;
    }

    /**
     * Empty, unlike libGDX, which lays out the button's cells as a table.
     */
    @Override
    public void layout() {
        // A button keeps the size it was given.
    }

    static float size(Drawable drawable, boolean width) {
        if (drawable == null) return 0;
        return width ? drawable.getMinWidth() : drawable.getMinHeight();
    }
}
