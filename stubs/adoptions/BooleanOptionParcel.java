// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adoptions;

import android.os.Parcel;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

/** One boolean option, field 1 (read back by ads.bridge.ParcelCreator case 2). */
public final class BooleanOptionParcel extends BaseParcelable {
    public final boolean enabled;

    public BooleanOptionParcel(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.finishObject(parcel, start);
    }
}
