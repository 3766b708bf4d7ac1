// Stand-in for the engine's Preferences: a named key-value file that survives restarts.
package com.badlogic.gdx;

public interface Preferences {
    void a(String key, long value);

    long b(String key, long defaultValue);

    void a(String key, String value);

    String b(String key, String defaultValue);

    void a(String key, boolean value);

    boolean b(String key, boolean defaultValue);

    /** Writes the changes out. */
    void a();
}
