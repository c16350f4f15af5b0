package app.coroutine;

/** Throw helper under its compiled name. */
public final class p0_2 {

    private p0_2() {
    }

    /** The feature asked for is not available here. */
    public static void u(String message) {
        throw new UnsupportedOperationException(message);
    }
}
