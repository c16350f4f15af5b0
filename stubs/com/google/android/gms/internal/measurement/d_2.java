// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An array value: j() iterates its indices, m(i) reads element i (undefined past the end). */
public final class d_2 implements n_2 {
    public final List<n_2> elements = new ArrayList<>();

    public d_2() {
    }

    public Iterator<Integer> j() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    public n_2 m(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : n_2.b;
    }
}
