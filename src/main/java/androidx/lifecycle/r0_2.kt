package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.Flow

/**
 * Lifecycle helpers under their obfuscated name: [a] turns a flow into a LiveData
 * (asLiveData with its default context and timeout); [d] is the creation-extras key that carries a
 * ViewModel's key.
 */
object r0_2 {
    @JvmStatic
    fun <T> a(flow: Flow<T>): LiveData<T> = flow.asLiveData()

    @JvmField
    val d: CreationExtras.Key<String> = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY
}
