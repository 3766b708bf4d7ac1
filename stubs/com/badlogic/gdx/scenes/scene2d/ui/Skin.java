// Stand-in for the engine's Skin: named styles and drawables, looked up by name and type.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.HashMap;
import java.util.Map;

public class Skin {
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();

    /** Adds the resource under the name, for its own type. */
    public void a(String name, Object resource) {
        resources.computeIfAbsent(resource.getClass(), type -> new HashMap<>()).put(name, resource);
    }

    public <T> T get(String name, Class<T> type) {
        Map<String, Object> named = resources.get(type);
        Object resource = named == null ? null : named.get(name);
        if (resource == null) throw new RuntimeException("No " + type.getName() + " registered with name: " + name);
        return type.cast(resource);
    }

    /** The drawable of that name; a nine-patch is wrapped in a drawable. */
    public Drawable c(String name) {
        // Only drawables and nine-patches are found, and a nine-patch is wrapped anew on every
        // call; the engine's Skin also converts texture regions and sprites and stores what it
        // wraps.
        for (Map<String, Object> named : resources.values()) {
            Object resource = named.get(name);
            if (resource instanceof Drawable) return (Drawable) resource;
            if (resource instanceof e) return new com.badlogic.gdx.scenes.scene2d.utils.i((e) resource);
        }
        throw new RuntimeException("No Drawable registered with name: " + name);
    }
}
