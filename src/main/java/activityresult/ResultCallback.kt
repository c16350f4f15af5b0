package activityresult

/**
 * Receives the outcome of an activity launched for a result. Some holders name the callback
 * [onResult], others [onPurchaseFlowResult]; each implementer overrides one and the other hands on.
 */
interface ResultCallback {
    fun onResult(result: Any?): Unit = onPurchaseFlowResult(result)

    fun onPurchaseFlowResult(o: Any?): Unit = onResult(o)
}
