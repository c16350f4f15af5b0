@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation

/** Base of the hand-written continuations: the standard library's [kotlin.coroutines.jvm.internal.ContinuationImpl]. */
abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion)
