@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package coroutines

/** kotlinx's TimeoutCancellationException under the name its callers use. */
typealias CoroutineTimeoutException = kotlinx.coroutines.TimeoutCancellationException
