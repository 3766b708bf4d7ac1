// Stand-in for the animation runtime's reference to an image: folder and file ids.
package com.syverix.spriter;

import java.util.Objects;

public class FileReference {
    public final int folder;
    public final int file;

    public FileReference(int folder, int file) {
        this.folder = folder;
        this.file = file;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileReference && ((FileReference) other).folder == folder
                && ((FileReference) other).file == file;
    }

    @Override
    public int hashCode() {
        return Objects.hash(folder, file);
    }
}
