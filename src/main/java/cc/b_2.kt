package cc

/** The open-source notices shown in the licences dialog (see [g3.g_2]). */
class b_2 {
    @JvmField
    val r: MutableList<a_2> = ArrayList()
}
