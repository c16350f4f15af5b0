// Stand-in (Play Services base / Firebase internals are not served here): only the members the code calls.
package util;

/** Argument and state checks. */
public final class Preconditions {
    private Preconditions() {
    }

    /** A state that must not happen. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
