/*
 * Argument checks that return the checked value, so callers can use it inline.
 */
package precondition

import android.os.Bundle

/** Argument checks of the measurement code. */
object Precondition {
    @JvmStatic
    fun checkNotNull(bundle: Bundle?): Bundle = bundle ?: throw NullPointerException("null reference")

    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        // Null and empty both throw IllegalArgumentException, not NullPointerException.
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }
}
