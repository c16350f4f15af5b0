package prefedit

import kotlin.coroutines.Continuation

/** A suspend (MutablePreferences) -> Unit edit: (preferences, continuation) -> result. */
typealias EditTransform = Function2<Any?, Any?, Any?>

/** The edit that hands the mutable preferences to [block], a plain (MutablePreferences) -> Unit. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun EditTransform(block: Function1<*, *>, completion: Continuation<*>?): EditTransform {
    val edit: suspend (Any?) -> Any? = { prefs -> (block as (Any?) -> Any?).invoke(prefs) }
    return edit as EditTransform
}
