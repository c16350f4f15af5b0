// Stand-in (the Play Billing client is not served here): only the members the code calls.
package app.billing.override;

/** Fixed billing results the client reports. */
public final class d0_2 {
    /** The billing override service could not be reached (response code 6, ERROR). */
    public static final BillingResult r = new BillingResult(6, "Billing override service unavailable.");

    private d0_2() {
    }
}
