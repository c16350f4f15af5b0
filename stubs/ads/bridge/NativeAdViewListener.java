// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IInterface;

/** A remote interface that is only passed on (as its binder) here. */
public interface NativeAdViewListener extends IInterface {
}
