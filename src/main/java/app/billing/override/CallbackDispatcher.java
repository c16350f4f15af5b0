/*
 * A single q0.a_2 callback whose accept branches on kind. Kind 0 completes a deferred with a
 * product details result, 1 forwards a BillingResult to a TypedHolder, and 2 hands a font result
 * to a MultiPurposeHolder. Any other kind delivers the result to every callback queued under the
 * key held in target.
 */
package app.billing.override;

import app.billing.MultiPurposeHolder;
import app.common.ObjectHolder;
import app.ui.holder.TypedHolder;
import java.util.ArrayList;
import java.util.Objects;

public final class CallbackDispatcher implements q0.a_2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object input) {
        switch (kind) {
            case 0:
                // Completes the deferred with the BillingResult and an empty list; a null input
                // throws from requireNonNull before anything completes.
                BillingResult holder = (BillingResult) input;
                ArrayList list = new ArrayList();
                new ArrayList();
                ((kotlinx.coroutines.CompletableDeferred) ((ObjectHolder) target).value).complete(new ProductDetailsResult(Objects.requireNonNull(holder), list));
                return;
            case 1:
                ((TypedHolder) target).registerListener((BillingResult) input);
                return;
            case 2:
                o0.f_2 result = (o0.f_2) input;
                // A null result is replaced by o0.f_2(-3), so onFontRetrieved always receives an
                // object.
                if (result == null) {
                    result = new o0.f_2(-3);
                }
                ((MultiPurposeHolder) target).onFontRetrieved(result);
                return;
            default:
                o0.f_2 result2 = (o0.f_2) input;
                ArrayList pending;
                // Removing the list under the lock means each key's callbacks are run once; a
                // later result for the same key finds nothing and returns.
                synchronized (o0.g_2.c) {
                    t.i_2 callbacks = o0.g_2.d;
                    pending = (ArrayList) callbacks.get((String) target);
                    if (pending == null) {
                        return;
                    }
                    callbacks.remove((String) target);
                }
                // Callbacks run outside the lock.
                for (int index = 0; index < pending.size(); index++) {
                    ((q0.a_2) pending.get(index)).accept(result2);
                }
                return;
        }
    }
}
