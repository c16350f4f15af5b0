package slots

import promo.PromoSlot

/** The seven promotional slots of the app, released together once premium is bought. */
class PromoSlots(
    @JvmField val unit1: PromoSlot,
    @JvmField val unit2: PromoSlot,
    @JvmField val unit3: PromoSlot,
    @JvmField val unit4: PromoSlot,
    @JvmField val unit5: PromoSlot,
    @JvmField val unit6: PromoSlot,
    @JvmField val unit7: PromoSlot
) {
    companion object {
        @JvmField var instance: PromoSlots? = null
    }
}
