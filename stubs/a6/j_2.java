// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package a6;

import android.content.Context;

/**
 * Makes the creation contexts of the transport backends: the application context with a wall
 * clock and a monotonic clock (kind 18). No backend is ever created here.
 */
public class j_2 {
    public final Context context;
    public final Object wallClock;
    public final Object monotonicClock;
    public final int kind;

    public j_2(Context context, Object wallClock, Object monotonicClock, int kind) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.kind = kind;
    }
}
