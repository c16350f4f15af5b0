// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package w8;

import android.content.Context;

/** The transport runtime's creation context over the application context. */
public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
