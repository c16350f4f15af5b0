// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package app.adview;

/** A payload handed to an ad callback (TickerPrefs.onPayload); no ad is loaded, so none arrives. */
public interface Payload {
}
