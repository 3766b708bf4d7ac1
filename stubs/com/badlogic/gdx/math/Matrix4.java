// Stand-in for the engine's Matrix4. Only the 2D offset of a camera is kept: nothing is drawn.
package com.badlogic.gdx.math;

public class Matrix4 {
    public float offsetX;
    public float offsetY;

    public Matrix4 set(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }
}
