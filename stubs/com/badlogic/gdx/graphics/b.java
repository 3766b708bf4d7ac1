// Stand-in: the engine's second name for Color.
package com.badlogic.gdx.graphics;

public class b extends Color {
    public b(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
