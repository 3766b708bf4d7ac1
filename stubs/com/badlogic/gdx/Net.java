// Stand-in for the engine's Net handle (Gdx.f).
package com.badlogic.gdx;

public interface Net {
    /** Opens the link in the device's browser. */
    void a(String uri);
}
