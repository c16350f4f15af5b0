/*
 * Bundles a BillingResult with a purchase token that may be null.
 */
package app.billing.override

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?
)
