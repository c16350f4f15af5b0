package app.coroutine

import android.content.pm.ApplicationInfo
import android.view.View
import apps.BlacklistAdapter
import apps.BlacklistItem
import android.app.Activity
import billing.PurchaseRepository
import request.ProductListRequest
import com.evrelix.statusbar.app.ui.common.blacklist.BlacklistActivity
import databinding.BlacklistBinding
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine body launched on the main thread; kind picks it. Kind 10 fills the blacklist
 * checklist: target is the BlacklistActivity, first its BlacklistBinding, second the package names
 * to show checked (or null). Kind 7 is BillingManager's purchase launch: target is the billing
 * store, first the activity, second the purchase-flow request.
 */
class CoroutineBlock(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> fillBlacklist(target as BlacklistActivity, first as BlacklistBinding, second as Array<String>?)
            // The purchase screen is opened from the main thread.
            else -> withContext(Dispatchers.Main) {
                (target as PurchaseRepository).launchBillingFlow(first as Activity, second as ProductListRequest)
            }
        }
    }

    /**
     * Lists the launchable apps plus "android" and "com.android.systemui", sorted by label, with
     * the selected ones checked, then shows them in place of the progress bar; the FAB then hands
     * the checked ones back (BlacklistActivity.onClick).
     */
    private suspend fun fillBlacklist(activity: BlacklistActivity, binding: BlacklistBinding, selected: Array<String>?) {
        val items = withContext(Dispatchers.IO) {
            val packageManager = activity.packageManager
            val apps = packageManager.getInstalledApplications(128).filter {
                packageManager.getLaunchIntentForPackage(it.packageName) != null ||
                    it.packageName == "android" || it.packageName == "com.android.systemui"
            }
            Collections.sort(apps, ApplicationInfo.DisplayNameComparator(packageManager))
            apps.mapTo(ArrayList()) {
                BlacklistItem(it.packageName, it.loadLabel(packageManager).toString(), it.loadIcon(packageManager),
                    selected?.contains(it.packageName) == true)
            }
        }
        val adapter = BlacklistAdapter(items)
        activity.adapter = adapter
        binding.recyclerview.adapter = adapter
        binding.progressBar.visibility = View.GONE
        binding.fab.setOnClickListener(activity)
    }
}
