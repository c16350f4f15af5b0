// Stand-in (the Play Billing client is not served here): only the members the code calls.
package app.billing.override;

/**
 * The billing client's per-product purchase parameters under their shrunk name, built from the
 * builder that holds the product details and the offer token.
 */
public final class d_2 {
    public final Object builder;

    public d_2(Object builder) {
        this.builder = builder;
    }
}
