// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Bundle;

/** The parameters of an event, by name. */
public final class TransitionListenerBase {
    public final Bundle entries;

    public TransitionListenerBase(Bundle entries) {
        this.entries = entries;
    }
}
