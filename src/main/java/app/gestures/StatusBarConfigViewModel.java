/*
 * Lifecycle-library subclass that only stores the given BillingManager, in a field named
 * configDao.
 */
package app.gestures;

import androidx.lifecycle.x0_2;

import app.billing.BillingManager;

public final class StatusBarConfigViewModel extends x0_2 {
    public final BillingManager configDao;

    public StatusBarConfigViewModel(BillingManager billingManager) {
        super();
        this.configDao = billingManager;
    }

}
