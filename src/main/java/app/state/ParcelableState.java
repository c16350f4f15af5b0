/*
 * Base class for saved state that carries a parent state through parcels. EMPTY_STATE means there
 * is no parent: the Parcelable constructor stores null in its place, while reading from a parcel
 * turns a null parent back into EMPTY_STATE. writeToParcel writes whatever is stored.
 */
package app.state;

import app.touch.j1_2;

import android.os.Parcel;
import android.os.Parcelable;

import t8.n_2;

import app.state.a_2;

public abstract class ParcelableState implements Parcelable {

    public static final a_2 EMPTY_STATE = new a_2();

    public static final Creator<ParcelableState> CREATOR = new j1_2(15);
    public final Parcelable superState;

    public ParcelableState(Parcelable superState) {
        // A null parent ends in a thrown exception; callers pass EMPTY_STATE when there is none.
        if (superState == null) {
            n_2.g("superState must not be null");
            throw null;
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public ParcelableState() {
        superState = null;
    }

    public ParcelableState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        this.superState = superState == null ? EMPTY_STATE : superState;
    }
}
