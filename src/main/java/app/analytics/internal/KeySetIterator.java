/*
 * Read-only iterator over the keys of a listener's entries map, taken from its live key set at
 * construction.
 */
package app.analytics.internal;

import java.util.Iterator;

public final class KeySetIterator implements Iterator {

    public final Iterator keys;

    public KeySetIterator(TransitionListenerBase listener) {
        this.keys = listener.entries.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        // Each key is cast to String, so a key of another type throws ClassCastException.
        return (String) keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
