// Stand-in for the engine's Interpolation: e is linear, f smooth, v sine.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation e = new Interpolation() {
        @Override
        public float a(float a) {
            return a;
        }
    };
    public static final Interpolation f = new Interpolation() {
        @Override
        public float a(float a) {
            return a * a * (3 - 2 * a);
        }
    };
    public static final Interpolation v = new Interpolation() {
        @Override
        public float a(float a) {
            return (1 - (float) Math.cos(a * Math.PI)) / 2;
        }
    };

    /** Maps progress from 0 to 1. */
    public abstract float a(float a);

    /** The value between start and end at progress a. */
    public float a(float start, float end, float a) {
        return start + (end - start) * a(a);
    }
}
