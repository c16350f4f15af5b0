// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.IInterface;

/** A remote callback only passed on (as its binder) to the measurement service. */
public interface EventCallback extends IInterface {
}
