package app.touch;

import ads.bridge.SyncLock;
import collection.LinkedMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A least-recently-used cache of at most maxSize entries. A missing value is made by create
 * (null: none), and every value that leaves the cache goes through entryRemoved.
 */
public abstract class KeyedCache {
    public final SyncLock lock = new SyncLock();
    public final LinkedMap entries = new LinkedMap();
    public final int maxSize;

    public KeyedCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    /** The value to cache for a key that has none; null by default. */
    public Object create(Object key) {
        return null;
    }

    /** Called for a value evicted, removed or replaced (newValue null unless replaced). */
    public void entryRemoved(Object key, Object oldValue, Object newValue) {
    }

    public final Object get(Object key) {
        synchronized (lock) {
            Object value = entries.map.get(key);
            if (value != null) {
                return value;
            }
        }
        Object created = create(key);
        if (created == null) {
            return null;
        }
        Object previous;
        synchronized (lock) {
            previous = entries.map.put(key, created);
            if (previous != null) {
                // another thread made one meanwhile: keep that one
                entries.map.put(key, previous);
            }
        }
        if (previous != null) {
            entryRemoved(key, created, previous);
            return previous;
        }
        trimToSize();
        return created;
    }

    public final Object put(Object key, Object value) {
        Object previous;
        synchronized (lock) {
            previous = entries.map.put(key, value);
        }
        if (previous != null) {
            entryRemoved(key, previous, value);
        }
        trimToSize();
        return previous;
    }

    public final Object remove(Object key) {
        Object previous;
        synchronized (lock) {
            previous = entries.map.remove(key);
        }
        if (previous != null) {
            entryRemoved(key, previous, null);
        }
        return previous;
    }

    private void trimToSize() {
        while (true) {
            Map.Entry eldest;
            synchronized (lock) {
                if (entries.map.size() <= maxSize) {
                    return;
                }
                Iterator<Map.Entry> it = entries.map.entrySet().iterator();
                eldest = it.next();
                it.remove();
            }
            entryRemoved(eldest.getKey(), eldest.getValue(), null);
        }
    }
}
