// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/**
 * The billing client's activity that runs external offer and link flows and hands their results to
 * the receivers w (external offer), x (alternative billing) and y (external link).
 */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver w;
    public ResultReceiver x;
    public ResultReceiver y;
}
