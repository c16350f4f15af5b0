/*
 * Sends a single Bundle through a Parcel as field 1 of one framed object.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.touch.ParcelCreator;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

/**
 * Parcelable wrapper around a {@link Bundle}.
 */
public final class ConsentBundleParcel extends BaseParcelable {

    public static final Parcelable.Creator<ConsentBundleParcel> CREATOR = new ParcelCreator(5);
    public final Bundle bundle;

    public ConsentBundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position from beginObject is passed back to finishObject to close the object after
        // the bundle field.
        int n = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, bundle);
        ParcelWriter.finishObject(parcel, n);
    }
}
