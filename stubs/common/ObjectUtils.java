// Stand-in (Play Services base internals are not served here): only the members the code calls.
package common;

import java.util.Objects;

/** Null-safe equality and null checks. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
