// Stand-in for the engine's Slider: a value from min to max in steps, set by touching along it
// (bottom to top when vertical); a change of value fires a change event.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Slider extends Widget {
    /** Background and knob. */
    public static class SliderStyle {
        public Drawable background;
        public Drawable knob;

        public SliderStyle(Drawable background, Drawable knob) {
            this.background = background;
            this.knob = knob;
        }
    }

    private final float min;
    private final float max;
    private final float step;
    private final boolean vertical;
    private float value;

    public Slider(float min, float max, float step, boolean vertical, Slider.SliderStyle style) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.vertical = vertical;
        value = min;
        setSize(Math.max(style.background.getMinWidth(), style.knob.getMinWidth()),
                Math.max(style.background.getMinHeight(), style.knob.getMinHeight()));
        a(new InputListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                valueAt(x, y);
                return true;
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                valueAt(x, y);
            }
        });
    }

    private void valueAt(float x, float y) {
        float length = vertical ? n() : m();
        float position = vertical ? y : x;
        // The whole length counts here; the engine's Slider leaves out the background's padding
        // and half the knob at each end.
        float percent = length <= 0 ? 0 : Math.max(0, Math.min(1, position / length));
        f(min + (max - min) * percent);
    }

    public float D() {
        return value;
    }

    /** Sets the value, clamped and snapped to the step; a change fires a change event. */
    public void f(float value) {
        // Snaps to steps counted from min, unlike the engine's, which counts from zero: with min 1
        // and step 2, a value of 3 stays 3 here but rounds to 4 there.
        float snapped = Math.max(min, Math.min(max, min + Math.round((value - min) / step) * step));
        if (snapped == this.value) return;
        float old = this.value;
        this.value = snapped;
        if (fireChange()) this.value = old;
    }
}
