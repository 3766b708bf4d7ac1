// Stand-in for the engine's Color: red, green, blue and alpha (I, J, K, L), and the named colours
// the game uses.
package com.badlogic.gdx.graphics;

/**
 * Unlike libGDX, new Color() here is opaque white rather than all zeros, and no value is clamped
 * to 0..1.
 */
public class Color {
    public static final Color b = new Color(0, 0, 0, 1);
    public static final Color f = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color g = new Color(0.75f, 0.75f, 0.75f, 1);
    public static final Color l = new Color(0, 1, 0, 1);
    public static final Color n_2 = new Color(1, 0.65f, 0, 1);
    public static final Color s = new Color(1, 1, 1, 1);
    public static final Color z = new Color(1, 1, 1, 1);

    public float I;
    public float J;
    public float K;
    public float L;

    public Color() {
        this(1, 1, 1, 1);
    }

    public Color(float r, float g, float b, float a) {
        I = r;
        J = g;
        K = b;
        L = a;
    }

    public Color set(float r, float g, float b, float a) {
        I = r;
        J = g;
        K = b;
        L = a;
        return this;
    }
}
