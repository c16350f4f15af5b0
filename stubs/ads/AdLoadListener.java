// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import ads.bridge.InitializationCallback;

/** The listener MobileAdsInitializer.setListener keeps as its initialization callback. */
public interface AdLoadListener extends InitializationCallback {
}
