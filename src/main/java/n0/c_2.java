package n0;

import android.os.OutcomeReceiver;

import androidx.core.os.OutcomeReceiverKt;

import kotlin.coroutines.Continuation;

/**
 * An OutcomeReceiver that resumes a continuation with the result, or with the error; it hands on
 * to androidx.core's asOutcomeReceiver.
 */
public final class c_2<R> implements OutcomeReceiver<R, Exception> {

    private final OutcomeReceiver<R, Exception> receiver;

    public c_2(Continuation<? super R> continuation) {
        this.receiver = OutcomeReceiverKt.asOutcomeReceiver(continuation);
    }

    @Override
    public void onResult(R result) {
        receiver.onResult(result);
    }

    @Override
    public void onError(Exception error) {
        receiver.onError(error);
    }
}
