/*
 * Runtime exception whose message ends with the parcel's current data position and data size.
 */
package parcel;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
	public ParcelException(String message, Parcel p) {
		super(message + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
	}
}
