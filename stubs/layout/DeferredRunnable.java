// Stand-in (the Play Billing client is not served here): only the members the code calls.
package layout;

import billing.BillingConnection;
import billing.ReconnectionListener;

/**
 * Kind 12: tells the connection's reconnect callback that the reconnect attempt failed.
 */
public final class DeferredRunnable implements Runnable {
    private final int kind;
    private final Object connection;

    public DeferredRunnable(int kind, Object connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void run() {
        Object callback = ((BillingConnection) connection).reconnectCallback;
        if (callback instanceof ReconnectionListener) {
            ((ReconnectionListener) callback).onReconnectFailed();
        }
    }
}
