package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistry;

import kotlinx.coroutines.flow.Flow;

/**
 * Lifecycle helpers under their obfuscated name: a turns a flow into a LiveData (asLiveData with
 * its default context and timeout), b attaches a view model's saved-state handle to the registry
 * and lifecycle, d is the creation-extras key that carries a view model's key.
 */
public final class r0_2 {
    public static final CreationExtras.Key<String> d = ViewModelProvider.VIEW_MODEL_KEY;

    private r0_2() {
    }

    public static <T> LiveData<T> a(Flow<? extends T> flow) {
        return FlowLiveDataConversions.asLiveData(flow);
    }

    public static void b(ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
        LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, registry, lifecycle);
    }
}
