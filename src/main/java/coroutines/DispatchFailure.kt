@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

/** kotlinx's DispatchException under the name its callers use. */
typealias DispatchFailure = kotlinx.coroutines.DispatchException
