// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.Parcelable;

/** The ad listener as it is written into a binder call. */
public interface AdListenerParcel extends Parcelable {
}
