package app.actions

import com.evrelix.statusbar.app.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import sync.StatusListener

/**
 * The suspend blocks launched at start-up and by state observers, as one class picked by kind:
 * 0 starts the Mobile Ads SDK for a MainActivity (initializeMobileAds), 2 re-reads the state of a
 * StatusListener (e.g. the sync tracker after a sync status change).
 */
class StartupCoroutine(val target: Any?, val extra: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> initializeMobileAds(target as MainActivity).invoke(scope)
            2 -> (target as StatusListener).refresh()
            else -> throw IllegalArgumentException("No start-up block of kind $kind")
        }
    }
}
