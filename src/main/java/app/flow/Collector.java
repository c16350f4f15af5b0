/*
 * Contract for anything that emits values into a given Sink, possibly suspending through the
 * continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Collector {
    Object emit(Sink sink, Continuation continuation);
}
