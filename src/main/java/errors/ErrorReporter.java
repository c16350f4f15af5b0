package errors;

/**
 * Raises the exceptions of failed checks in generated code: a required view missing from an inflated
 * layout, a null where a value is required, an index out of range, a value a Bundle cannot hold.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** For example "Illegal value type ", "java.lang.Thread", " for key \"", "key", '"'. */
    public static void reportIllegalValue(String prefix, String type, String middle, String key, int end) {
        throw new IllegalArgumentException(prefix + type + middle + key + (char) end);
    }
}
