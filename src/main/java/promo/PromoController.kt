package promo

/** The running promotion controller, if any: premium turns it off and drops it. */
class PromoController {
    @JvmField var active: Boolean = false
    @JvmField var visible: Boolean = false

    companion object {
        @JvmField var instance: PromoController? = null
    }
}
