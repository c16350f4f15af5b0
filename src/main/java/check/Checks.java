package check;

/** The view-binding check: a required view missing from a layout. */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
