// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** An ad error as sent across the ads binder: code, message, domain, its cause and response info. */
public final class r0_2 implements Parcelable {
    public final int code;
    public final String message;
    public final String domain;
    public final r0_2 cause;
    public final IBinder responseInfo;

    public r0_2(int code, String message, String domain, r0_2 cause, IBinder responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(domain);
        dest.writeParcelable(cause, flags);
        dest.writeStrongBinder(responseInfo);
    }

    public static final Creator<r0_2> CREATOR = new Creator<r0_2>() {
        @Override
        public r0_2 createFromParcel(Parcel in) {
            return new r0_2(in.readInt(), in.readString(), in.readString(),
                    in.readParcelable(r0_2.class.getClassLoader()), in.readStrongBinder());
        }

        @Override
        public r0_2[] newArray(int size) {
            return new r0_2[size];
        }
    };
}
