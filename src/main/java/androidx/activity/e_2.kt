package androidx.activity

import androidx.lifecycle.g0_2
import androidx.room.InvalidationTracker
import app.statusbar.StatusBarController
import com.evrelix.statusbar.room.AppDatabase
import kotlin.concurrent.thread

/**
 * Lazy initializers picked by kind. Kind 7 (target a StatusBarController): a live list of the
 * per-app status bar configs (Room table status_bar_app_config), loaded off the main thread and
 * loaded again whenever the table changes.
 */
class e_2(val kind: Int, val target: Any) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        7 -> {
            val controller = target as StatusBarController
            val database = AppDatabase.getInstance(controller.context)
            val configs = g0_2()
            val load = { thread(name = "status_bar_app_config") { configs.h(ArrayList(database.tagDao.getAll())) } }
            database.invalidationTracker.addObserver(object : InvalidationTracker.Observer("status_bar_app_config") {
                override fun onInvalidated(tables: Set<String>) {
                    load()
                }
            })
            load()
            configs
        }
        else -> throw IllegalArgumentException("No initializer of kind $kind")
    }
}
