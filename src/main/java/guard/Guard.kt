package guard

/** Fails when a required value is absent. */
object Guard {
    @JvmStatic
    fun <T : Any> checkPresent(value: T?): T = value ?: throw NullPointerException("null reference")
}
