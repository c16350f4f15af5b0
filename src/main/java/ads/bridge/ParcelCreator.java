/*
 * Rebuilds one of five parcelable types from a parcel, chosen by creatorId: 0 reward item, 1 int
 * saved state, 2 boolean option, 3 ad view options, and any other id a string triple. newArray
 * uses the same mapping. Every branch except the saved-state one reads a tagged-field object.
 * readObjectHeader gives the end offset, then each field header is read, matched on its id, and
 * decoded or skipped until the position reaches that end. Fields that never appear keep null, 0 or
 * false.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import adinfo.StringTripleParcel;
import adoptions.AdViewOptionsParcel;
import adoptions.BooleanOptionParcel;
import app.settings.AppHelpers;
import savedstate.IntSavedState;

// creatorId selects which parcelable type this creator builds.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Every branch except case 1 reads through this one helper.
     */
    private static final AppHelpers.Companion ParcelFieldReader = AppHelpers.Companion;
    public final int creatorId;

    public ParcelCreator(int creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.creatorId) {
            case 0:
                int rewardEnd = ParcelFieldReader.readObjectHeader(parcel);
                String type = null;
                int amount = 0;
                // Field 2 is the type string and field 3 the amount, matching
                // RewardItemParcel.writeToParcel; a field that appears twice keeps its last value.
                while (parcel.dataPosition() < rewardEnd) {
                    int rewardHeader = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header, and that value is
                    // compared with the field ids below.
                    char rewardField = (char) rewardHeader;
                    if (rewardField == 2) {
                        type = ParcelFieldReader.readString(parcel, rewardHeader);
                    } else if (rewardField != 3) {
                        ParcelFieldReader.skipField(parcel, rewardHeader);
                    } else {
                        amount = ParcelFieldReader.readInt(parcel, rewardHeader);
                    }
                }
                ParcelFieldReader.enforceNoOverread(parcel, rewardEnd);
                return new RewardItemParcel(type, amount);
            case 1:
                // There is no header or end offset here: the constructor takes the parcel first
                // and the int is read right after it, so the writer must produce them in that
                // order.
                IntSavedState state = new IntSavedState(parcel);
                state.savedInt = parcel.readInt();
                return state;
            case 2:
                int flagEnd = ParcelFieldReader.readObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < flagEnd) {
                    int flagHeader = parcel.readInt();
                    // Only field 1 is decoded; any other id is skipped.
                    if (((char) flagHeader) != 1) {
                        ParcelFieldReader.skipField(parcel, flagHeader);
                    } else {
                        enabled = ParcelFieldReader.readBoolean(parcel, flagHeader);
                    }
                }
                ParcelFieldReader.enforceNoOverread(parcel, flagEnd);
                return new BooleanOptionParcel(enabled);
            case 3:
                int optionsEnd = ParcelFieldReader.readObjectHeader(parcel);
                boolean flag = false;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                // Field 1 is the flag, 2 the first binder and 3 the second. They reach
                // AdViewOptionsParcel in that order whatever order they appear in the parcel.
                while (parcel.dataPosition() < optionsEnd) {
                    int optionsHeader = parcel.readInt();
                    char optionsField = (char) optionsHeader;
                    if (optionsField != 1) {
                        if (optionsField != 2) {
                            if (optionsField != 3) {
                                ParcelFieldReader.skipField(parcel, optionsHeader);
                            } else {
                                secondBinder = ParcelFieldReader.readIBinder(parcel, optionsHeader);
                            }
                        } else {
                            firstBinder = ParcelFieldReader.readIBinder(parcel, optionsHeader);
                        }
                    } else {
                        flag = ParcelFieldReader.readBoolean(parcel, optionsHeader);
                    }
                }
                ParcelFieldReader.enforceNoOverread(parcel, optionsEnd);
                return new AdViewOptionsParcel(flag, firstBinder, secondBinder);
            // Any creatorId outside 0 to 3, negatives included, lands here, so an unexpected id
            // decodes as a string triple without complaint.
            default:
                int stringsEnd = ParcelFieldReader.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                // Fields 1, 2 and 3 fill first, second and third. For example, field 3 "c"
                // followed by field 1 "a" yields StringTripleParcel("a", null, "c").
                while (parcel.dataPosition() < stringsEnd) {
                    int stringsHeader = parcel.readInt();
                    char stringsField = (char) stringsHeader;
                    if (stringsField != 1) {
                        if (stringsField != 2) {
                            if (stringsField != 3) {
                                ParcelFieldReader.skipField(parcel, stringsHeader);
                            } else {
                                third = ParcelFieldReader.readString(parcel, stringsHeader);
                            }
                        } else {
                            second = ParcelFieldReader.readString(parcel, stringsHeader);
                        }
                    } else {
                        first = ParcelFieldReader.readString(parcel, stringsHeader);
                    }
                }
                ParcelFieldReader.enforceNoOverread(parcel, stringsEnd);
                return new StringTripleParcel(first, second, third);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.creatorId) {
            case 0:
                return new RewardItemParcel[size];
            case 1:
                return new IntSavedState[size];
            case 2:
                return new BooleanOptionParcel[size];
            case 3:
                return new AdViewOptionsParcel[size];
            default:
                return new StringTripleParcel[size];
        }
    }
}
