// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.Parcelable;

/** Settings handed to MobileAdsInitializer.setAppSettings. */
public interface AppSettings extends Parcelable {
}
