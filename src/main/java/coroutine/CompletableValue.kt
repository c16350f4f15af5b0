/*
 * Shorter name for a CompletableDeferred that may hold any value, null included.
 */
package coroutine

typealias CompletableValue = kotlinx.coroutines.CompletableDeferred<Any?>
