/*
 * Carries an app id, a timestamp and a count through a Parcel, writing them as numbered fields 1,
 * 2 and 3 inside one framed object.
 */
package app.analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.touch.ParcelCreator;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

/**
 * Parcelable holding an app id, a timestamp and a count.
 */
public final class AppTimestamp extends BaseParcelable {

    public static final Parcelable.Creator<AppTimestamp> CREATOR = new ParcelCreator(8);
    public final String appId;
    public final long timestamp;
    public final int count;

    public AppTimestamp(String appId, long timestamp, int count) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObject must be passed to finishObject at the end, so every
        // field write has to stay between these two calls.
        int n = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, appId);
        // The third argument, 8, is the byte width of the long written right after; the int field
        // below gets 4 the same way.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(count);
        ParcelWriter.finishObject(parcel, n);
    }
}
