package app.coroutine

import android.view.View
import apps.BlacklistAdapter
import apps.BlacklistItem
import android.app.Activity
import billing.PurchaseRepository
import request.ProductListRequest
import com.evrelix.statusbar.app.ui.common.blacklist.BlacklistActivity
import databinding.BlacklistBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine body launched on the main thread; kind picks it. Kind 10 fills the blacklist
 * checklist: target is the BlacklistActivity, first its BlacklistBinding, second the package names
 * to show checked. Kind 7 is BillingManager's purchase launch: target is the billing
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
     * Lists the apps (MultiStepCoroutine kind 6), then shows them in place of the progress bar;
     * the FAB then hands the checked ones back (BlacklistActivity.onClick).
     */
    private suspend fun fillBlacklist(activity: BlacklistActivity, binding: BlacklistBinding, selected: Array<String>?) {
        @Suppress("UNCHECKED_CAST")
        val items = withContext(Dispatchers.IO) {
            MultiStepCoroutine(activity, selected, null, 6).invoke(this, null) as List<BlacklistItem>
        }
        val adapter = BlacklistAdapter(items)
        activity.adapter = adapter
        binding.recyclerview.adapter = adapter
        binding.progressBar.visibility = View.GONE
        binding.fab.setOnClickListener(activity)
    }
}
