package app.coroutine;

import kotlin.NoWhenBranchMatchedException;

/**
 * The checks the compiled code calls where a value is out of range: exhausted `when` branches,
 * rejected arguments and negative insets. Each of them throws.
 */
public final class Assertions {

    private Assertions() {
    }

    /** An enum `when` met a value with no branch. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** A `when` over ordinals or categories met a value with no branch. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Insets must not be negative. */
    public static int checkInset(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /** Reports a misuse of the given object; the message is followed by the object. */
    public static void signalError(Object subject, String message) {
        throw new IllegalStateException(message + subject);
    }
}
