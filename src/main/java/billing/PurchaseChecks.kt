package billing

/** Purchase-state checks shared by the premium paths. */
object PurchaseChecks {

    /** True only for a purchase the billing client reported (acknowledged or not yet). */
    @JvmStatic
    fun isPurchased(state: PurchaseState?): Boolean =
        state == PurchaseState.PURCHASED || state == PurchaseState.PURCHASED_AND_ACKNOWLEDGED
}
