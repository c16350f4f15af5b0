/*
 * An immutable reward made of a type string and an int amount. It is compared and hashed by both
 * values, and written as a tagged-field object that ParcelCreator(0) reads back.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import common.ObjectUtils;
import parcel.BaseParcelable;
import serialization.ParcelWriter;

public final class RewardItemParcel extends BaseParcelable {
    public static final Parcelable.Creator<RewardItemParcel> CREATOR = new ParcelCreator(0);
    public final String type;
    public final int amount;

    public RewardItemParcel(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RewardItemParcel)) {
            return false;
        }
        RewardItemParcel rewardItemParcel = (RewardItemParcel) obj;
        // Two rewards are equal only when both type and amount match, and hashCode combines the
        // same two values so equal rewards hash alike.
        return ObjectUtils.equal(this.type, rewardItemParcel.type) && ObjectUtils.equal(Integer.valueOf(this.amount), Integer.valueOf(rewardItemParcel.amount));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, Integer.valueOf(this.amount)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObject takes the position that beginObject returned, so the two calls must bracket
        // every field write. The amount's field-3 header is written by hand right before the raw
        // int.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.type);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.amount);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
