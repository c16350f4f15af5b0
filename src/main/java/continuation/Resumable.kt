package continuation

/** A continuation of any result. */
typealias Resumable = kotlin.coroutines.Continuation<Any?>
