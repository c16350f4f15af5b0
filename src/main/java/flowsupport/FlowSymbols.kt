package flowsupport

/**
 * How a null value is written before a state flow's compare-and-set. The served MutableStateFlow
 * boxes null itself, so null is passed on as null.
 */
object FlowSymbols {
    @JvmField
    val nullValue: Any? = null
}
