// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package app.config;

/** A remote-config fetch failed. */
public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
