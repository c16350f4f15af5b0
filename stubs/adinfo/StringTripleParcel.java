// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adinfo;

import android.os.Parcel;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

/** Three strings, fields 1 to 3 (read back by ads.bridge.ParcelCreator's default case). */
public final class StringTripleParcel extends BaseParcelable {
    public final String first;
    public final String second;
    public final String third;

    public StringTripleParcel(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, first);
        ParcelWriter.writeString(parcel, 2, second);
        ParcelWriter.writeString(parcel, 3, third);
        ParcelWriter.finishObject(parcel, start);
    }
}
