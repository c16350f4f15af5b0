// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package dynamic;

import android.os.IInterface;

/** An object handed across a binder call as an opaque wrapper. */
public interface ObjectWrapper extends IInterface {
}
