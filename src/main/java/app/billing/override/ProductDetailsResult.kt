/*
 * Bundles a BillingResult with an untyped product details list, possibly null.
 */
package app.billing.override

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<Any>?
)
