// Stand-in for the game engine's global handles (libGDX-style Gdx), under the names the game calls.
// The Android stand-in backend (backends.android.AndroidApplication) sets them when the game starts.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    /** The application: log, postRunnable, preferences, exit. */
    public static Application a;
    /** Input: the input processor and the back key. */
    public static Input d;
    /** Files: internal (the app's assets) and local (the app's files dir). */
    public static Files e;
    /** Net: opens links. */
    public static Net f;
    /** GL: draws nothing. */
    public static GL20 g;
}
