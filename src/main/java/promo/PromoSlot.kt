package promo

/** One promotional (ad) slot; [release] frees what it holds once premium is bought. */
interface PromoSlot {
    fun release()
}
