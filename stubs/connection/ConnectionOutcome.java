// Stand-in (Play Services base is not served here): only the members the code calls.
package connection;

/** The outcome of connecting to a Play Services service; status code 0 is success. */
public final class ConnectionOutcome {
    public final int statusCode;

    public ConnectionOutcome(int statusCode) {
        this.statusCode = statusCode;
    }
}
