// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The consent signals a consent type covers. */
public enum ConsentSignal {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage"),
    AD_USER_DATA("ad_user_data");

    public final String key;

    ConsentSignal(String key) {
        this.key = key;
    }
}
