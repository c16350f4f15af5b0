// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** An ad delivered to an ad load callback. No ad is ever loaded here. */
public interface LoadedAd {
}
