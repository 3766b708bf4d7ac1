// Stand-in: the engine's file handle as the game's songs read and write it.
package com.badlogic.gdx.c;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class a {
    /** Opens the file for reading. */
    public abstract InputStream b();

    /** Opens the file for writing, appending or not. */
    public abstract OutputStream a(boolean append);
}
