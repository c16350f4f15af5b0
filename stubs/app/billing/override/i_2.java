// Stand-in (the Play Billing client is not served here): only the members the code calls.
package app.billing.override;

/**
 * The billing client's product details under its shrunk name: a() is the one-time purchase offer
 * (null for a product without one), whose b is the offer token a purchase flow needs.
 */
public final class i_2 {

    /** A one-time purchase offer: its display price and its offer token. */
    public static final class Offer {
        public final String formattedPrice;
        public final String b;

        public Offer(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.b = offerToken;
        }
    }

    public final String productId;
    private final Offer offer;
    /** The billing client's own product details this was made from (what a purchase flow takes). */
    public final Object details;

    public i_2(String productId, Offer offer, Object details) {
        this.productId = productId;
        this.offer = offer;
        this.details = details;
    }

    public Offer a() {
        return offer;
    }
}
