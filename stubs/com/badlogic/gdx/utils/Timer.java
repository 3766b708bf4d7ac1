// Stand-in for the engine's Timer: tasks run after a delay on the main (render) Looper.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    public abstract static class Task implements Runnable {
    }

    private static Handler handler;

    /** Runs the task once, after the delay in seconds. */
    public static Task schedule(Task task, float delaySeconds) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        // Runs on Android's main thread, not the render thread the engine's Timer uses.
        handler.postDelayed(task, (long) (delaySeconds * 1000));
        return task;
    }
}
