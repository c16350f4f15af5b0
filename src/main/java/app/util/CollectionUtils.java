package app.util;

import kotlin.jvm.functions.Function1;

/**
 * joinToString with default arguments, as the shrunk build called it: mask bit 0 separator,
 * 1 prefix, 2 postfix, 5 transform (limit and truncated always take their defaults).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return ic.j_2.g0(iterable, separator, prefix, postfix, transform, mask);
    }
}
