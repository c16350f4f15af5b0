package purchases;

import kotlin.coroutines.Continuation;

/**
 * A suspending billing operation in continuation-passing form: invoke returns its result, or
 * COROUTINE_SUSPENDED and later resumes continuation.
 */
public interface BillingOperation {
    Object invoke(Object argument, Continuation continuation);
}
