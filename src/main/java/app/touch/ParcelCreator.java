/*
 * Turns a safe parcel into one of two value objects. The end position from readObjectHeader bounds
 * a loop that reads one field header at a time. The header's low 16 bits, kept by the char cast,
 * choose the field, and the field is then read or skipped. creatorId is fixed at construction and
 * picks the object type in both createFromParcel and newArray.
 */
package app.touch;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.internal.AppTimestamp;
import app.analytics.internal.ConsentBundleParcel;
import app.settings.AppHelpers;

/**
 * Reads the safe parcels of the measurement code: 5 builds ConsentBundleParcel (field 1 the
 * bundle), any other id AppTimestamp (1 app id, 2 timestamp, 3 count). Unknown fields are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private static final AppHelpers.Companion reader = AppHelpers.Companion;
    public final int creatorId;

    public ParcelCreator(int creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = reader.readObjectHeader(parcel);
        // Only id 5 takes this branch; every other id falls through to the timestamp reading
        // below.
        if (creatorId == 5) {
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if (((char) header) == 1) {
                    bundle = reader.readBundle(parcel, header);
                } else {
                    reader.skipField(parcel, header);
                }
            }
            reader.enforceNoOverread(parcel, end);
            return new ConsentBundleParcel(bundle);
        }
        String appId = null;
        // A field the parcel lacks keeps its default: null app id, zero timestamp, zero count.
        long timestamp = 0L;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field == 1) {
                appId = reader.readString(parcel, header);
            } else if (field == 2) {
                timestamp = reader.readLong(parcel, header);
            } else if (field == 3) {
                count = reader.readInt(parcel, header);
            } else {
                reader.skipField(parcel, header);
            }
        }
        reader.enforceNoOverread(parcel, end);
        return new AppTimestamp(appId, timestamp, count);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type follows the same id split as createFromParcel, so 5 gives
        // ConsentBundleParcel and any other id AppTimestamp.
        return creatorId == 5 ? new ConsentBundleParcel[size] : new AppTimestamp[size];
    }
}
