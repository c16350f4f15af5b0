/*
 * Sub-interface of Collector that adds no members; StateFlow and MutableFlow extend it, and
 * FlowWrapper implements it.
 */
package app.flow;

public interface Flowable extends Collector {
}
