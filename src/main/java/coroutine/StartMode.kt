/*
 * Alias of CoroutineStart, the mode AbstractJob.start hands to launch.
 */
package coroutine

typealias StartMode = kotlinx.coroutines.CoroutineStart
