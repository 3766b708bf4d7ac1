// Stand-in for the engine's Input handle (Gdx.d).
package com.badlogic.gdx;

public interface Input {
    void a(InputProcessor processor);

    InputProcessor d();

    /** Whether the back key is kept from the system and handed to the game. */
    void b(boolean catchBack);
}
