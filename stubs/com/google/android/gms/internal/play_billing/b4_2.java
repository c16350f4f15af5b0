// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** Completes a pending billing operation once with its result. */
public final class b4_2 {
    private boolean done;
    private Object result;

    /** Sets the result; false if it was set before (the first result stays). */
    public synchronized boolean a(Object value) {
        if (done) {
            return false;
        }
        done = true;
        result = value;
        notifyAll();
        return true;
    }
}
