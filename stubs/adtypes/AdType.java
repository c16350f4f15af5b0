// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adtypes;

/** The full-screen ad formats the SDK can preload. */
public enum AdType {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN_AD
}
