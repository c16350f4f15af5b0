// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The service connection of a ConnectionManager: whether a bind is under way. */
public final class ConnectionHolder {
    public final ConnectionManager manager;
    public boolean connecting;

    public ConnectionHolder(ConnectionManager manager) {
        this.manager = manager;
    }
}
