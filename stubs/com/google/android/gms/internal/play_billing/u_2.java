// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import app.billing.override.BillingResult;

/** The billing client's log, and the billing result an intent carries. */
public final class u_2 {
    private u_2() {
    }

    /** The result in the intent's extras: RESPONSE_CODE (0 when absent) and DEBUG_MESSAGE. */
    public static BillingResult e(Intent intent, String tag) {
        if (intent == null) {
            h(tag, "Got null intent!");
            return new BillingResult(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        int code = 6;
        if (extras != null) {
            Object value = extras.get("RESPONSE_CODE");
            code = value == null ? 0 : value instanceof Integer ? (Integer) value : 6;
        }
        String message = extras == null ? "" : extras.getString("DEBUG_MESSAGE", "");
        return new BillingResult(code, message);
    }

    public static void g(String tag, String message) {
        Log.v(tag, message);
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
