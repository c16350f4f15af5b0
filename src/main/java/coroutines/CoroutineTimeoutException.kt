@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

/** kotlinx's TimeoutCancellationException under the name its callers use. */
typealias CoroutineTimeoutException = kotlinx.coroutines.TimeoutCancellationException
