/*
 * Turns a flattened parcel back into one of two ads objects. The creator id, fixed at
 * construction, picks ResponseInfoParcel for 2 and AdRequestParcel for any other value, in both
 * createFromParcel and newArray. Each read starts from the object header, which gives the end
 * position. It then loops over field headers until the parcel reaches that end, storing each
 * recognised field in a local and skipping the rest. Finally it builds the object from those
 * locals, so fields that never appear keep their defaults of 0, false or null.
 */
package ads;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppHelpers;

/**
 * Reads the safe parcels of the ads code: 2 builds ResponseInfoParcel, any other id
 * AdRequestParcel, with the field ids their writeToParcel uses. Unknown fields, and the two
 * parcelables that are never built here (publisher metadata, ad size), are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * One shared reader serves every field; each of its read methods gets the full field header
     * along with the parcel.
     */
    private static final AppHelpers.Companion reader = AppHelpers.Companion;
    public final int creatorId;

    public ParcelCreator(int creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop; both loops run only while
        // dataPosition is below it.
        int end = reader.readObjectHeader(parcel);
        if (creatorId == 2) {
            int version = 0;
            String responseId = null;
            String adapterClassName = null;
            ResponseInfoParcel next = null;
            IBinder binder = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps the low 16 bits of the header as the field id: a header of
                // 0x00040003 gives id 3, the adapter class name. The whole header still goes to
                // the reader.
                switch ((char) header) {
                    case 1: version = reader.readInt(parcel, header); break;
                    case 2: responseId = reader.readString(parcel, header); break;
                    case 3: adapterClassName = reader.readString(parcel, header); break;
                    // Field 4 is itself a ResponseInfoParcel, read as a nested object through that
                    // class's CREATOR.
                    case 4: next = (ResponseInfoParcel) reader.readParcelable(parcel, header, ResponseInfoParcel.CREATOR); break;
                    case 5: binder = reader.readIBinder(parcel, header); break;
                    // Unknown ids go to skipField instead of failing the read, so a parcel with
                    // extra fields still yields an object.
                    default: reader.skipField(parcel, header);
                }
            }
            // This check runs once, after the loop has reached end and before any object is built.
            reader.enforceNoOverread(parcel, end);
            return new ResponseInfoParcel(version, responseId, adapterClassName, next, binder);
        }
        // A field id seen twice keeps its last value, since each case simply overwrites its local.
        int version = 0, requestType = 0, contentRating = 0, priority = 0, orientation = 0, category = 0;
        long requestTime = 0L, expiresAt = 0L, updatedAt = 0L;
        Bundle extras = null, mediationExtras = null, publisherExtras = null;
        List testDevices = null, contentTargets = null;
        ArrayList categories = null;
        boolean isTestRequest = false, isDesignedForFamilies = false, isNativeAd = false;
        String contentUrl = null, customData = null, pageUrl = null, adUnitId = null, appId = null, sessionId = null;
        Location location = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: version = reader.readInt(parcel, header); break;
                case 2: requestTime = reader.readLong(parcel, header); break;
                case 3: extras = reader.readBundle(parcel, header); break;
                case 4: requestType = reader.readInt(parcel, header); break;
                case 5: testDevices = reader.readStringArrayList(parcel, header); break;
                case 6: isTestRequest = reader.readBoolean(parcel, header); break;
                case 7: contentRating = reader.readInt(parcel, header); break;
                case 8: isDesignedForFamilies = reader.readBoolean(parcel, header); break;
                case 9: contentUrl = reader.readString(parcel, header); break;
                case 11: location = (Location) reader.readParcelable(parcel, header, Location.CREATOR); break;
                case 12: customData = reader.readString(parcel, header); break;
                case 13: mediationExtras = reader.readBundle(parcel, header); break;
                case 14: publisherExtras = reader.readBundle(parcel, header); break;
                case 15: contentTargets = reader.readStringArrayList(parcel, header); break;
                case 16: pageUrl = reader.readString(parcel, header); break;
                case 17: adUnitId = reader.readString(parcel, header); break;
                case 18: isNativeAd = reader.readBoolean(parcel, header); break;
                case 20: priority = reader.readInt(parcel, header); break;
                case 21: appId = reader.readString(parcel, header); break;
                case 22: categories = reader.readStringArrayList(parcel, header); break;
                case 23: orientation = reader.readInt(parcel, header); break;
                case 24: sessionId = reader.readString(parcel, header); break;
                case 25: category = reader.readInt(parcel, header); break;
                case 26: expiresAt = reader.readLong(parcel, header); break;
                case 27: updatedAt = reader.readLong(parcel, header); break;
                default: reader.skipField(parcel, header);
            }
        }
        reader.enforceNoOverread(parcel, end);
        // Arguments follow field-id order, with null in the places of ids 10 and 19, which the
        // switch never stores.
        return new AdRequestParcel(version, requestTime, extras, requestType, testDevices, isTestRequest, contentRating,
                isDesignedForFamilies, contentUrl, null, location, customData, mediationExtras, publisherExtras,
                contentTargets, pageUrl, adUnitId, isNativeAd, null, priority, appId, categories, orientation,
                sessionId, category, expiresAt, updatedAt);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type follows the same id split as createFromParcel, so arrays hold the type
        // that id builds.
        return creatorId == 2 ? new ResponseInfoParcel[size] : new AdRequestParcel[size];
    }
}
