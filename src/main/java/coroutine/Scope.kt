/*
 * Alias of CoroutineScope; TaskScope in package coroutines names the same type.
 */
package coroutine

typealias Scope = kotlinx.coroutines.CoroutineScope
