/*
 * Holds a BillingManager in a ViewModel, so the reference survives configuration changes of the
 * owning screen.
 */
package app.ui.batterybar;

import androidx.lifecycle.ViewModel;

import app.billing.BillingManager;

public final class DelegateViewModel extends ViewModel {
    public final BillingManager delegate;

    public DelegateViewModel(BillingManager delegate) {
        super();
        this.delegate = delegate;
    }
}
