// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The consent settings asked for on behalf of one client type. */
public final class ConsentSettings {
    public final ClientType client;

    private ConsentSettings(ClientType client) {
        this.client = client;
    }

    public static ConsentSettings forClient(ClientType client) {
        return new ConsentSettings(client);
    }
}
