// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** Who asks for consent settings. */
public enum ClientType {
    SGTM_CLIENT
}
