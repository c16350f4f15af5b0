package continuations

import kotlin.coroutines.Continuation

/** A continuation of any result. */
typealias BaseContinuation = Continuation<Any?>
