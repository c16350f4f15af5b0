package checks;

/**
 * Argument and state checks; each call throws with the message given.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** A rejected argument or configuration. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An object in a state the call does not allow (e.g. released into a pool twice). */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
