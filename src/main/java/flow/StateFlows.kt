/*
 * Each call returns a new MutableStateFlow that starts at the given value; `of` fixes the type to
 * Boolean.
 */
package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Creates kotlinx state flows. */
object StateFlows {
    @JvmStatic
    fun <T> create(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

    @JvmStatic
    fun of(initial: Boolean): MutableStateFlow<Boolean> = MutableStateFlow(initial)
}
