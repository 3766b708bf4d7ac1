// Stand-in for the engine's Android backend configuration.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** Hides the system bars (immersive mode). */
    public boolean r;
}
