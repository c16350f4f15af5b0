// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package app.config;

/** The installation id or token a fetch needs could not be had. */
public class InstallationsException extends FetchException {
    public InstallationsException(String message, Throwable cause) {
        super(message, cause);
    }
}
