@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package coroutines

/** kotlinx's CompletedExceptionally under the name its callers use. */
typealias CompletedFailure = kotlinx.coroutines.CompletedExceptionally
