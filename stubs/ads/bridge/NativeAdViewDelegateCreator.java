// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IInterface;

/** Creates native ad view delegates; only passed on (as its binder) here. */
public interface NativeAdViewDelegateCreator extends IInterface {
}
