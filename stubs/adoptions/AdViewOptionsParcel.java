// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adoptions;

import android.os.IBinder;
import android.os.Parcel;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

/** A flag and two binders, fields 1 to 3 (read back by ads.bridge.ParcelCreator case 3). */
public final class AdViewOptionsParcel extends BaseParcelable {
    public final boolean flag;
    public final IBinder firstBinder;
    public final IBinder secondBinder;

    public AdViewOptionsParcel(boolean flag, IBinder firstBinder, IBinder secondBinder) {
        this.flag = flag;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        ParcelWriter.writeBinder(parcel, 2, firstBinder);
        ParcelWriter.writeBinder(parcel, 3, secondBinder);
        ParcelWriter.finishObject(parcel, start);
    }
}
