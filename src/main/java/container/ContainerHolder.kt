package container

import com.evrelix.statusbar.service.ui.statusbar.StatusBarContainer

/**
 * Process-wide holder of the overlay's StatusBarContainer, so parts created later can reach it;
 * onDestroy lets it go.
 */
class ContainerHolder(container: StatusBarContainer) {
    var container: StatusBarContainer? = container
        private set

    fun onDestroy() {
        container = null
        if (instance === this) instance = null
    }

    companion object {
        @JvmStatic
        var instance: ContainerHolder? = null
    }
}
