/*
 * Class loading creates a set backed by a WeakHashMap and keeps no reference to it.
 */
package app.core;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
