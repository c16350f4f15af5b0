// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adimage;

import android.net.Uri;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/** A native ad's image, read across the ads service boundary (no ad is loaded here). */
public interface RemoteImage {
    ObjectWrapper getDrawableWrapper() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;

    void loadExtras() throws RemoteException;
}
