// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** The consent signals of analytics, in the order their sources are written out. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
