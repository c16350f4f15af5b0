/*
 * Alias giving kotlinx's CoroutineDispatcher a shorter name for its callers.
 */
package coroutine

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
