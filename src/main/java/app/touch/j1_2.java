/*
 * Restores ParcelableState from parcels, checking the kind on each read rather than at
 * construction, so a creator of another kind can be built but throws IllegalArgumentException on
 * its first parcel.
 */
package app.touch;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ParcelableState;

/**
 * Parcel creator; kind 15 restores the empty ParcelableState, whose written parent state must be
 * null.
 */
public final class j1_2 implements Parcelable.ClassLoaderCreator<ParcelableState> {

    public final int kind;

    public j1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableState createFromParcel(Parcel in, ClassLoader loader) {
        if (kind != 15) {
            throw new IllegalArgumentException("No parcel creator of kind " + kind);
        }
        Parcelable superState = in.readParcelable(loader);
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        // Every successful read returns this same shared instance.
        return ParcelableState.EMPTY_STATE;
    }

    @Override
    public ParcelableState createFromParcel(Parcel in) {
        // The single-argument read passes a null class loader for the parent state.
        return createFromParcel(in, null);
    }

    @Override
    public ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
