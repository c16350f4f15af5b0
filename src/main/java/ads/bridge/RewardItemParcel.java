package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import objects.ObjectHelper;
import parcel.AbstractSafeParcelable;
import parcelout.ParcelFieldWriter;

/**
 * Equality and hashCode both use type and amount, so equal rewards hash alike.
 */
public final class RewardItemParcel extends AbstractSafeParcelable {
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
        return ObjectHelper.equal(this.type, rewardItemParcel.type) && ObjectHelper.equal(Integer.valueOf(this.amount), Integer.valueOf(rewardItemParcel.amount));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, Integer.valueOf(this.amount)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelFieldWriter.beginObjectHeader(parcel, 20293);
        ParcelFieldWriter.writeString(parcel, 2, this.type);
        // Field 3 gets a hand-written header with size 4, matching the int written next. Ids 2 and
        // 3 must match ParcelCreator case 0.
        ParcelFieldWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.amount);
        ParcelFieldWriter.finishObjectHeader(parcel, headerPosition);
    }
}
