// Stand-in (Play Services base is not served here): only the members the code calls.
package l5;

/** Argument checks. */
public final class v_2 {
    private v_2() {
    }

    /** Returns the value, throwing NullPointerException when it is null. */
    public static <T> T g(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
