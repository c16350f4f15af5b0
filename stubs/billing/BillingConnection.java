// Stand-in (the Play Billing client is not served here): only the members the code calls.
package billing;

import android.os.Handler;
import android.os.Looper;

/**
 * The billing client's connection: the bound billing service (never bound here), the main-thread
 * handler its callbacks run on, and the callback told when the connection state changes.
 */
public class BillingConnection {
    public Object service;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object reconnectCallback;
}
