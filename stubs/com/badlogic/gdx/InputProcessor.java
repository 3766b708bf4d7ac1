// Stand-in for the engine's InputProcessor: what the backend hands keys, characters and touches to.
package com.badlogic.gdx;

public interface InputProcessor {
    /** Key down; the Android back key is 4. */
    boolean a(int keycode);

    /** A typed character. */
    boolean a(char character);

    /** Touch down at screen coordinates (y down). */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** Touch up at screen coordinates (y down). */
    boolean b(int screenX, int screenY, int pointer, int button);

    /** A finger moved while down, at screen coordinates (y down). */
    boolean a(int screenX, int screenY, int pointer);
}
