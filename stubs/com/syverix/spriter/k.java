// Stand-in for the animation runtime's loader: loads one resource per image file of the data and
// hands it out by reference.
package com.syverix.spriter;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

public abstract class k<R> {
    protected final d data;
    private final HashMap<FileReference, R> resources = new HashMap<>();

    public k(d data) {
        this.data = data;
    }

    /** Loads every image file, relative to the folder the .scml file is in. */
    public void a(FileHandle folder) {
        for (Map.Entry<FileReference, d.File> file : data.files.entrySet()) {
            resources.put(file.getKey(), load(file.getValue(), folder));
        }
    }

    protected abstract R load(d.File file, FileHandle folder);

    /** The resource of the image file. */
    public R b(FileReference reference) {
        return resources.get(reference);
    }
}
