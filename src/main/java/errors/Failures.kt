package errors

/** The exceptions thrown where a call meets a state or a value it does not handle. */
object Failures {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raiseJoined(a: String, b: String, c: String, d: String): Nothing = throw IllegalArgumentException(a + b + c + d)

    @JvmStatic
    fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun unsupported(): Nothing = throw UnsupportedOperationException()
}
