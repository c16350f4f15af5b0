@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package scopes

/** kotlinx's ScopeCoroutine (the coroutine of a coroutineScope block) under the name its callers use. */
typealias ScopedCoroutine = kotlinx.coroutines.internal.ScopeCoroutine<Any?>
