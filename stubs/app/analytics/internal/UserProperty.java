// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Parcelable;

/** Sent to the measurement service; never built here, as nothing is recorded. */
public interface UserProperty extends Parcelable {
}
