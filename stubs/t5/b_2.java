// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package t5;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers of the ads binder calls. */
public final class b_2 {
    private b_2() {
    }

    /** Writes a nullable parcelable: a presence flag, then its fields. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
