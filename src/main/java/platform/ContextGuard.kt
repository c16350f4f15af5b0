package platform

import android.content.Context

/** Fails when no context is given. */
object ContextGuard {
    @JvmStatic
    fun check(context: Context?): Context = context ?: throw NullPointerException("null reference")
}
