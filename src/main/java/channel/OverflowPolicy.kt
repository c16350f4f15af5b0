/*
 * Gives kotlinx's BufferOverflow, the policy a full channel buffer applies to sends, a local name.
 */
package channel

typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
