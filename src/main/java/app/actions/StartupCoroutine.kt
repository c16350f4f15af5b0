/*
 * Builds suspend blocks for coroutine launches: Mobile Ads start-up, listener refreshes, a
 * status-bar coloring reset, a settings replacement and an app list load. Each function captures
 * its argument and returns a lambda, and nothing runs until a caller invokes or launches that
 * lambda. The ads block claims start-up under one lock and then does the slow setup under a second
 * lock, so only one caller performs the setup.
 */
package app.actions

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.RemoteException

import app.tasks.DispatchRunnable
import app.tasks.DispatchLambda

import com.google.android.gms.internal.measurement.a4_2
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity

import app.audio2.RotationMonitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.compat.CompatHelper
import sync.StatusListener
import app.statusbar.sheet.StatusBarOverlay
import app.coroutine.SuspendBlock
import app.adview.AdHelper
import app.adview.AdSwitches
import app.adview.AdapterStatusCallback
import app.session.SessionConfigs as StoredSettings
import ads.AdConfig
import ads.AdPreloader
import ads.InitRunnable
import ads.MobileAdsCore
import ads.AdLoadedFlag
import adsutil.AdExecutors
import adsutil.AdLog
import adtypes.AdType
import app.applist.AppItem
import app.applist.AppLister

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList

/** Starts the Mobile Ads SDK for [activity], unless it is already starting or started. */
fun initializeMobileAds(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val listener = AdLoadListener()
    val ads = MobileAdsCore.instance()

    run initialization@{
        // If start-up is already claimed, the caller only adds its listener. A failed state
        // triggers a retry instead. Otherwise setting isLoaded before leaving the lock claims
        // start-up, so a second caller arriving later takes the first branch.
        synchronized(ads.lock) {
            if (ads.isLoaded) {
                ads.loadListeners.add(listener)
                return@initialization
            }
            if (ads.isFailed) {
                ads.retry()
                return@initialization
            }
            ads.isLoaded = true
            ads.loadListeners.add(listener)
        }
        // The handle lock serializes loading the settings, wiring the initializer and creating the
        // preloaders.
        synchronized(ads.handle) {
            try {
                ads.loadSettings(activity)
                val initializer = ads.initializer
                // A null initializer skips both listener calls. A RemoteException from them is
                // logged, and start-up continues without them.
                if (initializer != null) {
                    initializer.setListener(AdLoadedFlag(ads))
                    ads.initializer.setAppSettings(AdapterStatusCallback())
                }
            } catch (e: RemoteException) {
                AdLog.error("MobileAdsSettingManager initialization failed", e)
            }
            AdHelper.init(activity)
            // The remote switches and the local flag decide which thread finishes the start-up.
            if (AdSwitches.backgroundInit.value() as Boolean &&
                AdConfig.instance.flagStore.get(AdHelper.backgroundInitFlag) as Boolean
            ) {
                AdLog.info("Initializing on bg thread")
                // Worked cases: with the background switch and the local flag both on, the
                // background executor finishes start-up. With the background switch off, the
                // executor switch on and the flag on, the secondary executor finishes it. Every
                // other combination finishes it on the calling thread.
                AdExecutors.background.execute(InitRunnable(ads, 1))
            } else if (AdSwitches.executorInit.value() as Boolean) {
                if (AdConfig.instance.flagStore.get(AdHelper.backgroundInitFlag) as Boolean) {
                    AdExecutors.secondary.execute(InitRunnable(ads, 0))
                } else {
                    AdLog.info("Initializing on calling thread")
                    ads.initializeNow()
                }
            } else {
                AdLog.info("Initializing on calling thread")
                ads.initializeNow()
            }
            // The three preloaders are assigned on every path through this block, whichever thread
            // finishes the start-up.
            ads.interstitialPreloader = AdPreloader(activity, AdType.INTERSTITIAL)
            ads.rewardedPreloader = AdPreloader(activity, AdType.REWARDED)
            ads.appOpenPreloader = AdPreloader(activity, AdType.APP_OPEN_AD)
        }
    }
}

/**
 * The returned block only tells the monitor's listeners, on whatever dispatcher runs it.
 */
fun updateRotationMonitor(monitor: RotationMonitor): suspend CoroutineScope.() -> Unit = {
    monitor.notifyListeners()
}

/**
 * The returned block only calls refresh on the listener, on the launching dispatcher.
 */
fun refreshCompat(helper: StatusListener): suspend CoroutineScope.() -> Unit = {
    helper.refresh()
}

/** Writes the coloring changes and, if the status bar is showing, reapplies its theme. */
fun refreshStatusBarColoring(activity: StatusBarColoringActivity): suspend CoroutineScope.() -> Unit = {
    val viewModel = activity.viewModel
    activity.runOnUiThread(DispatchRunnable(viewModel, 9, activity))
    val dao = viewModel.configDao
    // The reset empties the per-app table in one write transaction.
    dao.deleteAll()
    val overlay = StatusBarOverlay.instance
    if (overlay != null) {
        // If there is no overlay instance or no gesture controller, only the table reset and the
        // UI runnable take effect.
        val controller = overlay.gestureController
        if (controller != null) {
            // The colours are read before the launch so the Main block sees the new value.
            controller.placeholderNotification = CompatHelper.loadStatusBarConfig(controller.context)
            // The color update is posted to the main dispatcher, because the surrounding block may
            // run on any thread.
            GlobalScope.launch(Dispatchers.Main) { controller.updateColor() }
        }
    }
}

/** Ignores the current value and yields [settings]. */
fun replaceWith(settings: StoredSettings): suspend (StoredSettings) -> StoredSettings = { settings }

/** Lists launchable apps (mode 0) or shortcut activities (any other mode) that have an icon. */
fun loadAppItems(lister: AppLister): suspend CoroutineScope.() -> LinkedList<AppItem> = {
    val list: List<Any> = when (lister.mode) {
        // Mode 0 keeps only installed applications that have a launch intent, sorted by display
        // name.
        0 -> {
            val packageManager = lister.packageManager
            val installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            val launchable = ArrayList<ApplicationInfo>()
            for (info in installedApplications) {
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                    launchable.add(info)
                }
            }
            Collections.sort(launchable, ApplicationInfo.DisplayNameComparator(packageManager))
            launchable
        }
        else -> {
            val packageManager = lister.packageManager
            // Every other mode lists activities that handle the shortcut-creation action, sorted
            // by their labels.
            val shortcuts = packageManager.queryIntentActivities(Intent("android.intent.action.CREATE_SHORTCUT"), 0)
            Collections.sort(shortcuts, ResolveInfo.DisplayNameComparator(packageManager))
            shortcuts
        }
    }
    val items = LinkedList<AppItem>()
    for (item in list) {
        // In mode 0, a package removed between listing and lookup throws NameNotFoundException.
        // That exception is printed and gives a null icon.
        val icon: Drawable? = when (lister.mode) {
            0 -> try {
                lister.packageManager.getApplicationIcon(lister.packageNameOf(item))
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            else -> (item as ResolveInfo).loadIcon(lister.packageManager)
        }
        // Entries without an icon are dropped, so the result can be shorter than the list. For
        // example, 10 launchable apps with one removed mid-scan give 9 items.
        if (icon == null) {
            continue
        }
        val packageName = lister.packageNameOf(item)
        val label = when (lister.mode) {
            0 -> lister.packageManager.getApplicationLabel(item as ApplicationInfo).toString()
            else -> (item as ResolveInfo).loadLabel(lister.packageManager).toString()
        }
        // Items keep the sorted order, and each one carries the source ApplicationInfo or
        // ResolveInfo it was built from.
        items.add(AppItem(packageName, label, icon, lister.source, item))
    }
    items
}
