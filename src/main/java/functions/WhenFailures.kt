package functions

/** A `when` met a value with no branch. */
object WhenFailures {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}
