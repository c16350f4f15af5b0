// Stand-in (Play Services base is not served here): only the members the code calls.
package app.analytics.internal;

import java.util.Collections;
import java.util.Set;

/** What an API client is built with: the account name and the scopes it asks for. */
public final class ClientSettings {
    public final String accountName;
    public final Set<String> scopes;

    public ClientSettings(String accountName, Set<String> scopes) {
        this.accountName = accountName;
        this.scopes = scopes == null ? Collections.emptySet() : scopes;
    }
}
