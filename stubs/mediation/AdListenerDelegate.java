// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package mediation;

/** The mediation adapter whose callbacks are forwarded; passed on only as a wrapped object. */
public interface AdListenerDelegate {
}
