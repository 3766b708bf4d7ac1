// Stand-in for the animation runtime's size: width (a), height (b).
package com.syverix.spriter;

public class Dimension {
    public final float a;
    public final float b;

    public Dimension(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
