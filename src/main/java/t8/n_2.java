package t8;

/**
 * Throw helpers of the compiled code: each call throws with the message given.
 */
public final class n_2 {

    private n_2() {
    }

    /** A rejected argument. */
    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A state the call cannot go on from. */
    public static void c(String message) {
        throw new IllegalStateException(message);
    }

    /** A rejected argument, the message made of the four parts. */
    public static void h(String first, String second, String third, Class<?> type) {
        throw new IllegalArgumentException(first + second + third + type);
    }
}
