// Stand-in (the Play Billing client is not served here): only the members the code calls.
package dispatch;

import app.billing.override.BillingResult;
import billing.BillingConnection;
import billing.ReconnectionListener;

/**
 * Kind 24: hands the result of a reconnect to the connection's reconnect callback, on the thread that runs it.
 */
public final class DispatchRunnable implements Runnable {
    private final Object connection;
    private final int kind;
    private final Object value;

    public DispatchRunnable(Object connection, int kind, Object value) {
        this.connection = connection;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        Object callback = ((BillingConnection) connection).reconnectCallback;
        if (callback instanceof ReconnectionListener) {
            ((ReconnectionListener) callback).onReconnected((BillingResult) value);
        }
    }
}
