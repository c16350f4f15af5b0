// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** Builds the measurement components; only passed to InstallReferrerCheck here. */
public interface ComponentFactory {
}
