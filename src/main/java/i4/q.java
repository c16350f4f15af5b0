package i4;

/** Dependency-injection checks under their short names. */
public final class q {
    private q() {
    }

    /** A provider returned null where it must not: fails with message. */
    public static void n(String message) {
        throw new NullPointerException(message);
    }
}
