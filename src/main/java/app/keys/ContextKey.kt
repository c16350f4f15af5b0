package app.keys

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Key of a thread-context element in a coroutine context. */
typealias ContextKey = CoroutineContext.Key<ThreadContextElement<*>>
