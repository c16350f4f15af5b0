// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package mediation;

/** A mediation adapter's load-failure callback, as ComponentHolder implements it (no member is called). */
public interface AdLoadForwardCallback {
}
