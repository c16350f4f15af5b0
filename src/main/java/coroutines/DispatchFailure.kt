@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package coroutines

/** kotlinx's DispatchException under the name its callers use. */
typealias DispatchFailure = kotlinx.coroutines.DispatchException
