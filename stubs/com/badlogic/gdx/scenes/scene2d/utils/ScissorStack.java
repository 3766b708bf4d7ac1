// Stand-in for the engine's ScissorStack: clip rectangles pushed and popped around drawing.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayDeque;

public class ScissorStack {
    private static final ArrayDeque<Rectangle> scissors = new ArrayDeque<>();

    /** Pushes the clip rectangle; false if it is empty. */
    public static boolean a(Rectangle scissor) {
        if (scissor.width < 1 || scissor.height < 1) return false;
        // The engine's also intersects it with the top rectangle and applies GL scissoring.
        scissors.push(scissor);
        return true;
    }

    /** Pops the last clip rectangle. */
    public static Rectangle a() {
        return scissors.pop();
    }
}
