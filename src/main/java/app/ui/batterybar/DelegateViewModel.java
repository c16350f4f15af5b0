package app.ui.batterybar;

import androidx.lifecycle.x0_2;

import app.billing.BillingManager;

/**
 * Holds the BillingManager it is given and adds no behaviour of its own.
 */
public final class DelegateViewModel extends x0_2 {
    public final BillingManager delegate;

    public DelegateViewModel(BillingManager delegate) {
        super();
        this.delegate = delegate;
    }
}
