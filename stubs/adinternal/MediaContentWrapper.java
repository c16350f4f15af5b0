// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adinternal;

import android.os.IInterface;
import com.google.android.gms.ads.MediaContent;

/**
 * A native ad's MediaContent as the ads service hands it over: delegate is the service's own
 * media-content object, which a native ad view's delegate takes back. No ad is ever loaded here,
 * so none is ever made.
 */
public final class MediaContentWrapper implements MediaContent {
    public final IInterface delegate;

    public MediaContentWrapper(IInterface delegate) {
        this.delegate = delegate;
    }
}
