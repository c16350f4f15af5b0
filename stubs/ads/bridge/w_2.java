// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;
import dynamic.ObjectWrapper;

/**
 * The remote delegate of a native ad view; T sets the media view's image scale type,
 * setMediaContent the media shown (null clears it).
 */
public interface w_2 {
    void T(ObjectWrapper scaleType) throws RemoteException;

    void setMediaContent(IInterface mediaContent) throws RemoteException;
}
