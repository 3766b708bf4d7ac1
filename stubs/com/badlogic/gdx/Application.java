// Stand-in for the engine's Application handle (Gdx.a).
package com.badlogic.gdx;

public interface Application {
    /** Writes one line to the app log. */
    void a(String tag, String message);

    void a(String tag, String message, Throwable exception);

    /** Runs the runnable on the render thread before the next frame. */
    void a(Runnable runnable);

    /** The preferences file of that name. */
    Preferences a(String name);

    /** Seconds since the last frame. */
    float getDeltaTime();

    /** Ends the application. */
    void f();
}
