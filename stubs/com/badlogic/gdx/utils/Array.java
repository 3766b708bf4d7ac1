// Stand-in for the engine's Array: an ordered, resizable list whose size is the field b.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    public int b;
    private Object[] items;

    public Array() {
        this(16);
    }

    public Array(int capacity) {
        items = new Object[Math.max(capacity, 1)];
    }

    /** Adds the value at the end. */
    public void a(T value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    /** Adds all values of the other array at the end. */
    public void a(Array<? extends T> array) {
        for (int i = 0; i < array.b; i++) a(array.a(i));
    }

    @SuppressWarnings("unchecked")
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return (T) items[index];
    }

    /** The first value. */
    public T c() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return a(0);
    }

    /** Removes and returns the value at the index. */
    public T b(int index) {
        T value = a(index);
        System.arraycopy(items, index + 1, items, index, b - index - 1);
        items[--b] = null;
        return value;
    }

    /** Removes the first occurrence of the value, by identity or by equals; true if found. */
    public boolean c(T value, boolean identity) {
        for (int i = 0; i < b; i++) {
            if (identity ? items[i] == value : value != null && value.equals(items[i])) {
                b(i);
                return true;
            }
        }
        return false;
    }

    public int indexOf(T value) {
        // Identity only; the engine's indexOf takes a flag for equals.
        for (int i = 0; i < b; i++) if (items[i] == value) return i;
        return -1;
    }

    /** Removes every value. */
    public void d() {
        Arrays.fill(items, 0, b, null);
        b = 0;
    }

    @SuppressWarnings("unchecked")
    public void a(Comparator<? super T> comparator) {
        Arrays.sort((T[]) items, 0, b, comparator);
    }

    @Override
    public Iterator<T> iterator() {
        // A fresh iterator each call, so nested loops work; the engine's Array reuses its
        // iterators and throws on nesting by default.
        return new Iterator<T>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < b;
            }

            @Override
            public T next() {
                if (index >= b) throw new NoSuchElementException();
                return a(index++);
            }
        };
    }
}
