package app.applist

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import lifecycle.Destroyable
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLister(context: Context, val source: ItemType, val mode: Int) : Destroyable {

  // mode 0 holds ApplicationInfo entries, any other mode ResolveInfo entries
  fun packageNameOf(item: Any): String {
    return when (mode) {
      0 -> (item as ApplicationInfo).packageName
      else -> (item as ResolveInfo).activityInfo.packageName
    }
  }

  fun loadItems(callback: ItemsCallback) {
    val loadedItems = items

    // An empty cached list counts as not loaded and starts a fresh load.
    if (loadedItems != null && loadedItems.size > 0) {
      callback.onItemsLoaded(loadedItems)
      return
    }

    // While a load runs, later callers get no callback; only the caller that started the job is
    // notified.
    if (loadJob?.isActive == true) return

    loadJob = GlobalScope.launch(Dispatchers.Main) {
      // Package queries and label and icon loading run on IO; the result is stored and delivered
      // on Main.
      val loaded = withContext(Dispatchers.IO) {
        val entries: List<Any> = when (mode) {
          0 -> packageManager.getInstalledApplications(0)
          else -> packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            0
          )
        }
        entries.mapTo(LinkedList<AppItem>()) {
          when (it) {
            is ApplicationInfo -> AppItem(
              packageNameOf(it),
              it.loadLabel(packageManager).toString(),
              it.loadIcon(packageManager),
              source,
              it
            )
            else -> {
              val info = it as ResolveInfo
              AppItem(
                packageNameOf(info),
                info.loadLabel(packageManager).toString(),
                info.loadIcon(packageManager),
                source,
                info
              )
            }
          }
        }.apply { sortBy { it.name } }
      }

      items = loaded
      callback.onItemsLoaded(loaded)
    }
  }

  override fun onDestroy() {
    // Clears only the companion slot that matches this lister's mode.
    when (mode) {
      0 -> appInstance = null
      else -> activityInstance = null
    }
  }

  val packageManager = context.packageManager

  var loadJob: Job? = null

  var items: LinkedList<AppItem>? = null

  companion object {
    var appInstance: AppLister? = null
    var activityInstance: AppLister? = null
  }
}
