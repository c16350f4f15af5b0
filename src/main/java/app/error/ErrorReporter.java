package app.error;

/**
 * Fails a view lookup the way generated view bindings do.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
