/*
 * Keeps the BillingManager given at construction in its settings field.
 */
package dialogs;

import androidx.lifecycle.x0_2;

import app.billing.BillingManager;

public final class StateViewModel extends x0_2 {
    public final BillingManager settings;

    public StateViewModel(BillingManager billingManager) {
        this.settings = billingManager;
    }
}
