/*
 * Collects flow values for a BillingManager, with mode choosing what happens to each one. Mode 0
 * copies an emitted Boolean into the repository's isPremium field and returns at once. Any other
 * mode treats the value as a PurchaseState and hands a MultiStepCoroutine for it, together with
 * the main dispatcher, to x_2.u. It returns the suspension marker when that call suspends and Unit
 * otherwise.
 */
package app.billing;

import app.coroutine.MultiStepCoroutine;

import billing.PurchaseState;

import ed.x_2;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;


import kotlin.coroutines.Continuation;


import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;

public final class ContinuationStep implements FlowCollector {

    public ContinuationStep(BillingManager billingManager, int i) {
        this.mode = i;
        this.owner = billingManager;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.mode;
        Object unit = Unit.INSTANCE;
        BillingManager billingManager = this.owner;
        switch (i) {
            case 0:
                billingManager.store.isPremium = ((Boolean) obj).booleanValue();
                return unit;
            default:
                PurchaseState purchaseState = (PurchaseState) obj;
                Object result = x_2.u(Dispatchers.getMain(), new MultiStepCoroutine(purchaseState, billingManager, null, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
    }


    public final int mode;
    public final BillingManager owner;
}
