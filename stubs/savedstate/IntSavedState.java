// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package savedstate;

import android.os.Parcel;
import android.view.View;

/** A view's saved state plus one int (read back by ads.bridge.ParcelCreator case 1). */
public class IntSavedState extends View.BaseSavedState {
    public int savedInt;

    public IntSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(savedInt);
    }
}
