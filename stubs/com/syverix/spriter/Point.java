// Stand-in for the animation runtime's point: x (a), y (b).
package com.syverix.spriter;

public class Point {
    public float a;
    public float b;

    public Point(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
