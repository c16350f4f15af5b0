/*
 * A flow that is both an emitter (Flowable) and a Sink that accepts values.
 */
package app.flow;

public interface MutableFlow extends Flowable, Sink {
}
