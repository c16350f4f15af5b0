/*
 * Forwards each BillingResult to the sink's postCallback together with the holder's key, which is
 * read at the moment of each call.
 */
package app.billing.override;

import app.lottie.MultiTypeHolder;

public final class ForwardingCallback implements q0.a_2 {
    public final MultiTypeHolder sink;
    public final BodyText holder;

    public ForwardingCallback(BodyText holder, MultiTypeHolder sink) {
        this.sink = sink;
        this.holder = holder;
    }

    @Override
    public final void accept(Object input) {
        BillingResult colorViewHolder = (BillingResult) input;
        String key = holder.key;
        sink.postCallback(colorViewHolder, key);
    }
}
