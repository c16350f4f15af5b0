// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package w4;

import android.content.Context;
import android.content.ContextWrapper;

/** The context handed to the ads runtime: the app's context, wrapped. */
public class b_2 extends ContextWrapper {
    public b_2(Context base) {
        super(base);
    }
}
