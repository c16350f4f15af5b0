package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Fails every accept by rethrowing the stored cause, whatever value is offered.
 */
public final class FailedSignal implements Sink {
    public final Throwable cause;

    public FailedSignal(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Object accept(Object obj, Continuation continuation) {
        // The throw only satisfies the compiler; sneakyThrow never returns normally.
        throw sneakyThrow(this.cause);
    }

    // Rethrows the stored cause unchanged, even when it is a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
