// Stand-in (Play Services base internals are not served here): only the members the code calls.
package parcel;

import android.os.Parcelable;

/** Base of the safe-parcelable classes: no file descriptors inside. */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
