package iconlist

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Something whose item list is loaded off the main thread and published in a LiveData
 * (SuspendBlock kind 15: loadItems on IO, then the LiveData is set, then onItemsLoaded).
 */
interface ListLoader {
    /** The LiveData that holds the loaded items. */
    fun itemsLiveData(): MutableLiveData<Any?>

    /** Loads the items; called on the IO dispatcher. */
    fun loadItems(): Any?

    /** Called on the main thread once the LiveData holds the new items. */
    fun onItemsLoaded()
}

/** Loads a [ListLoader]'s items (kind 1 is the only one); run on the IO dispatcher by kind 15. */
class ListLoadBlock(
    @JvmField val loader: ListLoader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.loadItems()
}
