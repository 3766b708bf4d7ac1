// Stand-in for the animation runtime's bounding rectangle: its edges and its size (e).
package com.syverix.spriter;

public class o {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final Dimension e;

    public o(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        e = new Dimension(right - left, top - bottom);
    }
}
