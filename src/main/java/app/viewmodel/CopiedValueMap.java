/*
 * Builds CreationExtras whose entries are copied from another instance, or from ValueMaps.EMPTY,
 * and answers get by looking up its own map.
 */
package app.viewmodel;

import java.util.LinkedHashMap;

public final class CopiedValueMap extends CreationExtras
{
    public CopiedValueMap() {
        this(ValueMaps.EMPTY);
    }

    public CopiedValueMap(CreationExtras map) {
        super();

        // Fails with a NullPointerException on a null source map or null extras.
        map.getClass();

        LinkedHashMap initialMapTemp = map.extras;
        initialMapTemp.getClass();

        extras.putAll(initialMapTemp);
    }

    @Override
    public Object get(ValueKey key)
    {
        return extras.get(key);
    }
}
