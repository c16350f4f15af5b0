// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** A message handed to an ad callback (TickerPrefs.onBridgeMessage); no ad is loaded, so none arrives. */
public interface BridgeMessage {
}
