// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The app a measurement call is made for, as ConnectionManager.openSession builds it. */
public final class ClientSession {
    public final String appId;
    public final boolean forceNew;

    public ClientSession(String appId, boolean forceNew) {
        this.appId = appId;
        this.forceNew = forceNew;
    }
}
