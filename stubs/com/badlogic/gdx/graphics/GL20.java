// Stand-in for the engine's GL handle (Gdx.g). There is no GPU here: it draws nothing.
package com.badlogic.gdx.graphics;

public interface GL20 {
    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glEnable(int capability);

    void glDisable(int capability);
}
