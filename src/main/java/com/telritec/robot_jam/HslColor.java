/*
 * Converts hue, saturation and lightness, each expected in 0..1, plus alpha into a libGDX Color
 * using the standard HSL-to-RGB formula. toColor derives two intermediate values, and hueToRgb
 * turns them into one channel per hue shift.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.Color;

public class HslColor {

    public float hue;
    public float saturation;
    public float lightness;

    private float alpha;

    public HslColor() {
        this(0, 0, 0, 1);
    }

    public HslColor(float hue, float saturation, float lightness, float a) {
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;
        this.alpha = a;
    }

    /**
     * vH is wrapped by a single ±1 only, so it must stay within -1..2; the ±1/3 shifts used by
     * toColor keep it there for any hue in 0..1.
     */
    private static float hueToRgb(float v1, float v2, float vH) {
        if (vH < 0)
            vH += 1;
        if (vH > 1)
            vH -= 1;
        if ((6 * vH) < 1)
            return (v1 + (v2 - v1) * 6 * vH);
        if ((2 * vH) < 1)
            return (v2);
        if ((3 * vH) < 2)
            return (v1 + (v2 - v1) * ((2.0f / 3) - vH) * 6);
        return (v1);
    }

    public Color toColor() {
        float r;
        float g;
        float b;

        if (this.saturation == 0) {
            r = g = b = this.lightness;
        } else {
            // For example, lightness 0.25 and saturation 0.5 give v2 0.375 and v1 0.125; at hue 0
            // this yields red 0.375, with green and blue 0.125.
            float v2 = this.lightness < 0.5 ? this.lightness * (1 + this.saturation) : (this.lightness + this.saturation - this.lightness * this.saturation);
            float v1 = 2 * this.lightness - v2;

            r = hueToRgb(v1, v2, hue + (1.0f / 3));
            g = hueToRgb(v1, v2, hue);
            b = hueToRgb(v1, v2, hue - (1.0f / 3));
        }
        return new Color(r, g, b, alpha);
    }

}
