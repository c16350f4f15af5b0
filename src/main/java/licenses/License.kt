package licenses

/** A licence named on the licences page; [summaryText] is read once from its bundled summary. */
open class License(@JvmField val name: String) {
    @JvmField
    var summaryText: String? = null

    companion object {
        @JvmField
        val lineSeparator: String = System.lineSeparator()
    }
}
