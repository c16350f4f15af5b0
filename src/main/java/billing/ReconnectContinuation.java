/*
 * Continuation frame for PurchaseRepository.reconnect, storing the resumed result before
 * re-entering that method.
 */
package billing;

public final class ReconnectContinuation extends nc.c_2 {

    public Object result;
    public int label;
    public final PurchaseRepository repository;

    public ReconnectContinuation(PurchaseRepository repository, nc.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PurchaseRepository.reconnect(this.repository, this);
    }
}
