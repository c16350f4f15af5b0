package app.tasks;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/**
 * Creates, on first use, the LiveData a view model publishes its loaded list through (kind 7: the
 * app rows of the status-bar colouring screen).
 */
public final class QueueInitializer implements Function0<MutableLiveData<Object>> {
    public final int kind;

    public QueueInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public MutableLiveData<Object> invoke() {
        return new MutableLiveData<>();
    }
}
