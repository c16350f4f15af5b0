package com.evrelix.statusbar.service

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppHelpers
import billing.PurchaseRepository
import com.android.billingclient.api.BillingClient
import com.evrelix.statusbar.room.AppDatabase
import com.evrelix.statusbar.service.ui.statusbar.StatusBarContainer
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import androidx.startup.InitializationProvider

/** Test host for the overlay: what the phone supplies and Robolectric does not. */
object OverlayHost {
    /**
     * Robolectric has no content service behind ContentResolver.addStatusChangeListener (the sync
     * icon's tracker uses it): an inert one stands in, as a phone's would when nothing syncs.
     */
    fun installContentService() {
        val type = Class.forName("android.content.IContentService")
        val inert = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
        ReflectionHelpers.setStaticField(ContentResolver::class.java, "sContentService", inert)
    }

    /**
     * What the phone does at process start and Robolectric does not: it creates the manifest's
     * providers (androidx.startup's, which starts the process lifecycle and with it billing), and
     * the app has an install time (Robolectric reports 0): installed now.
     */
    fun startProcess() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The phone starts a new process (the store client of an earlier test's application is not
     * reused) and billing connects; waits for billing's background work until [until] holds.
     */
    fun startProcess(until: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // The process lifecycle outlives tests, so the test's application may have connected its
        // store client already: its answer is cached first, so that it cannot land after the new one.
        if (AppHelpers.getAppComponent(app).store.client.isReady) {
            await { app.getSharedPreferences("com.example.statusbar.private_prefs", 0)
                .all["is_premium_cached"] }
        }
        PurchaseRepository.instance = null
        app.onCreate()
        startProcess()
        await { if (until()) Unit else null }
            ?: throw AssertionError("billing did not settle: ${AppHelpers.getAppComponent(app).store.flows.mapValues { it.value.value }}")
    }

    /** The end of a test's process: its purchases, the store client that read them and the database go. */
    fun endProcess() {
        BillingClient.clearPurchasesForTest()
        PurchaseRepository.instance = null
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /** What [find] gives once the main looper and the background work it waits for have run; null if nothing in 3 s. */
    fun <T : Any> await(find: () -> T?): T? {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /** An installed app with a launcher activity, as the user's phone has. */
    fun installApp(component: ComponentName) {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The rows of a list laid out on a tall screen, so that all are bound. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 40000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** What the system does once the user has switched the accessibility service on. */
    fun connect(): MyAccessibilityService {
        installContentService()
        val service = Robolectric.setupService(MyAccessibilityService::class.java)
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected")
            .apply { isAccessible = true }.invoke(service)
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    /** The app's Enable is on (start_on_boot), then the system connects the service: the overlay runs. */
    fun connectEnabled(): MyAccessibilityService {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("start_on_boot", true).commit()
        return connect()
    }

    fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(
        RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java)).views

    /** The overlay's window, or null when it is not added. */
    fun overlay(): View? = windows().firstOrNull { it is StatusBarContainer }

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }
}
