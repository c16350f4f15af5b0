package text

/** Appends several parts to a builder in one call. */
object Appender {
    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String, second: Any?, third: String, fourth: Any?): StringBuilder =
        builder.append(first).append(second).append(third).append(fourth)
}
