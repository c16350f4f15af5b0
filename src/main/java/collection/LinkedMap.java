package collection;

import java.util.LinkedHashMap;

/** The entries of a KeyedCache, in access order (least recently used first). */
public final class LinkedMap {
    public final LinkedHashMap map = new LinkedHashMap(0, 0.75f, true);
}
