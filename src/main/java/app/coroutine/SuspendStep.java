package app.coroutine;

import kotlin.coroutines.Continuation;

/**
 * A suspending step of the billing code, compiled to continuation-passing form: execute returns
 * its result, or COROUTINE_SUSPENDED and later resumes continuation.
 */
public interface SuspendStep {
    Object execute(Object argument, Continuation continuation);
}
