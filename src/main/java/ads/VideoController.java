/*
 * Binder interface with no methods of its own, implemented by VideoControllerProxy.
 */
package ads;

import android.os.IInterface;

public interface VideoController extends IInterface
{
}
