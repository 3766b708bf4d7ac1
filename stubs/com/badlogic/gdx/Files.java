// Stand-in for the engine's Files handle (Gdx.e).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** An internal file: read-only, from the application's assets. */
    FileHandle b(String path);

    /** A local file: in the application's private files directory. */
    FileHandle d(String path);
}
