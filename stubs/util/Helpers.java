// Stand-in (Play Services measurement is not served here): only the members the code calls.
package util;

import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.x3_2;

/** Checks and conversions of the compiled code. */
public final class Helpers {
    private Helpers() {
    }

    /** Throws IllegalArgumentException with the message when the condition does not hold. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The value a script statement stands for. */
    public static n_2 toValue(x3_2 statement) {
        return statement.value;
    }
}
