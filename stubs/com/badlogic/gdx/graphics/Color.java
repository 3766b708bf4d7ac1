// Stand-in for the engine's Color: red, green, blue and alpha (I, J, K, L), and the named colours
// the game uses.
package com.badlogic.gdx.graphics;

public class Color {
    public static final b b = new b(0, 0, 0, 1);
    public static final b f = new b(0.5f, 0.5f, 0.5f, 1);
    public static final b g = new b(0.75f, 0.75f, 0.75f, 1);
    public static final b l = new b(0, 1, 0, 1);
    public static final b n_2 = new b(1, 0.65f, 0, 1);
    public static final b s = new b(1, 1, 1, 1);
    public static final b z = new b(1, 1, 1, 1);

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
