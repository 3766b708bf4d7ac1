// Stand-in for the engine's Pool: reuses objects that were freed.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;

public abstract class Pool<T> {
    /** An object that is reset when it goes back to its pool. */
    public interface Poolable {
        void a();
    }

    private final ArrayDeque<T> free = new ArrayDeque<>();

    /** Makes a new object when the pool is empty. */
    protected abstract T b();

    /** A free object, or a new one. */
    public T c() {
        return free.isEmpty() ? b() : free.pop();
    }

    /** Puts the object back, resetting it if it is Poolable. */
    public void a(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (object instanceof Poolable) ((Poolable) object).a();
        // Kept without limit; the engine's Pool discards objects beyond its maximum.
        free.push(object);
    }
}
