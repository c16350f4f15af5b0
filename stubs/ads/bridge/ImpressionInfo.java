// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.Parcelable;

/** Impression data of MediationAdapterListener.onAdImpression. */
public interface ImpressionInfo extends Parcelable {
}
