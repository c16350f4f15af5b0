/*
 * Stream is a kotlinx Flow whose items may be anything, including null.
 */
package flow

typealias Stream = kotlinx.coroutines.flow.Flow<Any?>
