package cc

/** One open-source notice: the component's name, its address, the copyright line and its licence. */
class a_2(
    @JvmField val name: String,
    @JvmField val url: String?,
    @JvmField val copyright: String?,
    @JvmField val license: bc.a_2,
)
