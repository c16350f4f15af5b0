// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package signals;

/** A signal handed to an ad callback (TickerPrefs.onSignal); no ad is loaded, so none arrives. */
public interface Signal {
}
