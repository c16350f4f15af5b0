/*
 * Receives one value at a time, possibly suspending through the given continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Sink {
    Object accept(Object obj, Continuation continuation);
}
