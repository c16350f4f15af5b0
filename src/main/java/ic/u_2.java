package ic;

import kotlin.collections.MapsKt;

/** Kotlin's collection helpers under their shrunk name. */
public final class u_2 {
    private u_2() {
    }

    /** mapCapacity: the initial capacity of a hash set or map that holds expectedSize entries. */
    public static int B(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
