package ic;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin collection functions under their shrunk names: g0 is joinToString with default
 * arguments (mask bit 0 separator, 1 prefix, 2 postfix, 5 transform), n0 is toSet.
 */
public final class j_2 {
    private j_2() {
    }

    public static String g0(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    public static <T> Set<T> n0(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
