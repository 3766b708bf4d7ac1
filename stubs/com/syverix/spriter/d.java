// Stand-in for the animation runtime's data: the image folders and the entities of one .scml file.
package com.syverix.spriter;

import java.util.ArrayList;
import java.util.HashMap;

public class d {
    /** An image file: name, size and default pivot. */
    public static class File {
        public final String name;
        public final float width;
        public final float height;
        public final float pivotX;
        public final float pivotY;

        File(String name, float width, float height, float pivotX, float pivotY) {
            this.name = name;
            this.width = width;
            this.height = height;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }
    }

    final HashMap<FileReference, File> files = new HashMap<>();
    final ArrayList<Entity> entities = new ArrayList<>();

    public File file(FileReference reference) {
        return files.get(reference);
    }

    /** The entity with that index. */
    public Entity b(int index) {
        return entities.get(index);
    }
}
