@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

/** kotlinx's CompletedExceptionally under the name its callers use. */
typealias CompletedFailure = kotlinx.coroutines.CompletedExceptionally
