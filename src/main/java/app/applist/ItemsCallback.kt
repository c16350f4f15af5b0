package app.applist

import java.util.LinkedList

/** Receives the loaded app list of an AppLister, on the main thread, sorted by name. */
fun interface ItemsCallback {
    fun onItemsLoaded(items: LinkedList<AppItem>)
}
