/*
 * Error carrying either a given message or, when built from an int, a fixed "not implemented"
 * message.
 */
package lazy;

public final class UnimplementedError extends Error {
    public UnimplementedError(String str) {
        super(str);
    }

    public UnimplementedError(int flags) {
        super("An operation is not implemented.");
    }
}
