// Stand-in (Firebase encoders are not served here): only the members the code calls.
package data.field;

/** A value that cannot be encoded. */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
