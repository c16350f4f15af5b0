/*
 * StreamCollector is a kotlinx FlowCollector that accepts items of any nullable type.
 */
package flow

typealias StreamCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
