/*
 * Continuation frame for PurchaseRepository.handlePurchase, keeping a purchase, the result and the
 * label across suspension.
 */
package billing;

import com.android.billingclient.api.Purchase;

public final class PurchaseContinuation extends nc.c_2 {

    public Purchase purchase;
    public Object result;
    public int label;
    public final PurchaseRepository repository;

    public PurchaseContinuation(PurchaseRepository repository, nc.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handlePurchase with null as the second argument and this frame, after setting
        // the label's sign bit.
        return PurchaseRepository.handlePurchase(this.repository, null, this);
    }
}
