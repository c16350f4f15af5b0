// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** A config row of the measurement database: the app id and the stored config bytes. */
public final class ConfigRecord {
    public final String appId;
    public final Object payload;

    public ConfigRecord(String appId, byte[] payload) {
        this.appId = appId;
        this.payload = payload;
    }
}
