// Stand-in for the engine's ButtonGroup: keeps the number of checked buttons between its minimum
// and maximum, unchecking the last checked one when another is checked past the maximum.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.utils.Array;

public class ButtonGroup<T extends Button> {
    private final Array<T> buttons = new Array<>();
    private final Array<Button> checked = new Array<>();
    private int minCheckCount = 1;
    private int maxCheckCount = 1;
    private Button lastChecked;

    public void a(T button) {
        button.group = null;
        boolean shouldCheck = button.a_() || buttons.b < minCheckCount;
        button.d(false);
        button.group = this;
        buttons.a(button);
        button.d(shouldCheck);
    }

    public void a(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
    }

    public void b(int minCheckCount) {
        this.minCheckCount = minCheckCount;
    }

    boolean canCheck(Button button, boolean newState) {
        if (!newState) {
            if (checked.b <= minCheckCount) return false;
            checked.c(button, true);
            return true;
        }
        if (maxCheckCount != -1 && checked.b >= maxCheckCount) {
            // With a maximum above 1 this refuses the check; libGDX by default unchecks the last
            // checked button whatever the maximum.
            if (maxCheckCount != 1) return false;
            Button previous = lastChecked;
            int old = minCheckCount;
            minCheckCount = 0;
            previous.d(false);
            minCheckCount = old;
        }
        checked.a(button);
        lastChecked = button;
        return true;
    }
}
