// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package app.adview;

import android.os.Parcel;

import ads.bridge.AppSettings;

/** The app settings handed to the settings manager at start-up: none are set, so none are written. */
public final class AdapterStatusCallback implements AppSettings {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0);
    }
}
