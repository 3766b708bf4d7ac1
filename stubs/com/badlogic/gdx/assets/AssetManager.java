// Stand-in for the engine's AssetManager: queues assets by path and type, loads them from the
// internal files and hands them out by path.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.audio.Music;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<>();
    private final HashMap<String, Object> loaded = new HashMap<>();

    /** Queues the asset for loading. */
    public void b(String path, Class<?> type) {
        if (!loaded.containsKey(path)) queue.put(path, type);
    }

    /** Loads the next queued asset; true once all are loaded. */
    public boolean a() {
        // Loads one whole asset per call on the calling thread, where libGDX loads in the
        // background.
        if (!queue.isEmpty()) {
            Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
            queue.remove(next.getKey());
            loaded.put(next.getKey(), load(next.getKey(), next.getValue()));
        }
        return queue.isEmpty();
    }

    /** The share of the queued assets loaded, from 0 to 1. */
    public float getProgress() {
        int total = loaded.size() + queue.size();
        return total == 0 ? 1 : (float) loaded.size() / total;
    }

    /** Loads everything queued. */
    public void b() {
        while (!a()) {
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T a(String path) {
        Object asset = loaded.get(path);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + path);
        return (T) asset;
    }

    /** Unloads every asset and empties the queue. */
    public void c() {
        // Drops the assets without disposing them, unlike libGDX, whose clear disposes each one.
        queue.clear();
        loaded.clear();
    }

    private static Object load(String path, Class<?> type) {
        FileHandle file = Gdx.e.b(path);
        if (type == Texture.class) return new Texture(file);
        if (type == Sound.class) return new Sound(file);
        if (type == Music.class) return new Music(file);
        if (type == BitmapFont.class) return new BitmapFont(file);
        throw new RuntimeException("No loader for type: " + type.getSimpleName());
    }
}
