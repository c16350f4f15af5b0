/*
 * Bundles a BillingResult with an untyped, non-null list of purchases.
 */
package app.billing.override

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Any>,
)
