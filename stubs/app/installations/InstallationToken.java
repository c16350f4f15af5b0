// Stand-in (Firebase Installations is not served here): only the members the code calls.
package app.installations;

/** An installation's auth token. */
public final class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
