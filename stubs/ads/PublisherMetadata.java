// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.Parcelable;

/** Written as one field of AdRequestParcel; never built here. */
public interface PublisherMetadata extends Parcelable {
}
