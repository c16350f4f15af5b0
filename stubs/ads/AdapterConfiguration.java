// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An adapter configuration as it arrives in a binder call. Its fields are not used here, so
 * reading skips the whole object (header int, then its size in the high 16 bits or the next int).
 */
public final class AdapterConfiguration implements Parcelable {
    public static final Parcelable.Creator<AdapterConfiguration> CREATOR = new Parcelable.Creator<AdapterConfiguration>() {
        @Override
        public AdapterConfiguration createFromParcel(Parcel parcel) {
            int header = parcel.readInt();
            int size = (header & 0xffff0000) != 0xffff0000 ? (header >>> 16) : parcel.readInt();
            parcel.setDataPosition(parcel.dataPosition() + size);
            return new AdapterConfiguration();
        }

        @Override
        public AdapterConfiguration[] newArray(int size) {
            return new AdapterConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** An empty object: the header 0x4f45 with size 0. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(0x4f45);
    }
}
