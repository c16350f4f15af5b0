// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** Measurement flags read by the app receiver, each at its default: off. */
public final class Internal {
    /** Whether a TRIGGERS_AVAILABLE broadcast is acted on. */
    public static final AppConfig.Flag TRIGGERS_AVAILABLE = new AppConfig.Flag("measurement.triggers_available", Boolean.FALSE);

    private Internal() {
    }
}
