package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class d_2 implements n_2 {
    /** Elements by index; an index without an entry is a hole. */
    public final SortedMap<Integer, n_2> elements = new TreeMap<>();

    /** The length: one past the highest index set. */
    public int k() {
        return elements.isEmpty() ? 0 : elements.lastKey() + 1;
    }

    /** Sets the element at index; a null value leaves a hole. */
    public void p(int index, n_2 value) {
        if (index < 0) {
            throw new IllegalArgumentException("Out of bounds index: " + index);
        }
        if (value == null) {
            elements.remove(index);
        } else {
            elements.put(index, value);
        }
    }

    /** The element at index, or undefined for a hole. */
    public n_2 m(int index) {
        n_2 value = elements.get(index);
        return value == null ? n_2.b : value;
    }

    /** Whether index holds an element. */
    public boolean q(int index) {
        return elements.containsKey(index);
    }

    /** The indices that hold elements, in order. */
    public Iterator<Integer> j() {
        return elements.keySet().iterator();
    }

    @Override
    public Boolean a() {
        return Boolean.TRUE;
    }
}
