/*
 * Fills the list in one of two ways, chosen by extra_type. For 2, a coroutine queries
 * ACTION_CREATE_SHORTCUT activities on the IO dispatcher and shows them sorted by name; otherwise
 * AppLister loads the apps and calls back with them. Row taps go to ViewHelper or
 * ContentInfoWrapper, each given this activity. The shortcut pick returns through
 * onActivityResult, which builds an AppShortcutEntity from the returned intent and hands it with
 * the icon to SaveIconCoroutine. When the result carries no icon bitmap, it falls back to the icon
 * resource, then the app's icon, then a blank 1×1 bitmap.
 */
package com.evrelix.statusbar.app.ui.gestures.lists

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.internal.ThemeStyleHelper
import app.applist.AppIconHolder
import app.applist.AppItem
import app.applist.AppLister
import app.applist.ItemType
import app.compat2.ContentInfoWrapper
import app.data.AppShortcutDao
import app.data.AppShortcutEntity
import app.picker.SaveIconCoroutine
import app.ui.ViewHelper
import base.BaseActivity
import com.evrelix.statusbar.R
import com.evrelix.statusbar.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.applist.AppIconAdapter
import java.util.LinkedList

/**
 * Picks the target of the "open app" (extra_type 1) or "open shortcut" (extra_type 2) gesture
 * action whose preference key is "extra_pref_key". An app is stored as its package name under
 * [prefKeyForType] in the default preferences (ContentInfoWrapper). A shortcut activity is asked
 * for its shortcut (ViewHelper, request code 1); the shortcut is saved as an `app_shortcuts` row
 * keyed by [prefKeyForType] with its icon in imageDir (SaveIconCoroutine), and [prefKeyForType]
 * is stored under itself in the default preferences. Both return RESULT_OK.
 */
class AppPickerActivity : BaseActivity() {

    /** Where the pick is kept: the gesture's key plus "_app" (type 1) or "_shortcut" (type 2). */
    lateinit var prefKeyForType: String

    lateinit var shortcutManager: AppShortcutDao

    /**
     * Every extra_type other than 2 takes the app path.
     */
    private var type = 1

    /**
     * Set only on the app path, so onDestroy has a lister to release only there.
     */
    private var lister: AppLister? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_picker)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        ThemeStyleHelper.applyEdgeToEdge(
            this, findViewById<View>(android.R.id.content), listOf(recyclerView, progressBar), listOf(recyclerView), null, null, 240
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Defaults to 1, the app pick, when the extra is absent.
        type = intent.getIntExtra("extra_type", 1)
        val prefKey = intent.getStringExtra("extra_pref_key") ?: ""
        // For example, a key "double_tap" with type 2 gives "double_tap_shortcut".
        prefKeyForType = prefKey + if (type == 2) "_shortcut" else "_app"
        shortcutManager = AppDatabase.getInstance(this).getItemDao()
        recyclerView.layoutManager = LinearLayoutManager(this)

        if (type == 2) {
            // Activities that create a shortcut, sorted by label.
            lifecycleScope.launch {
                // PackageManager queries and label and icon loading run off the main thread; the
                // adapter is then set back on the main thread.
                val items = withContext(Dispatchers.IO) {
                    val pm = packageManager
                    pm.queryIntentActivities(Intent(Intent.ACTION_CREATE_SHORTCUT), 0)
                        .mapTo(LinkedList<AppItem>()) {
                            AppItem(it.activityInfo.packageName, it.loadLabel(pm).toString(), it.loadIcon(pm), ItemType.SHORTCUT, it)
                        }.apply { sortBy { it.name } }
                }
                recyclerView.adapter = AppIconAdapter(items, ViewHelper(0, this@AppPickerActivity))
                // The progress bar is hidden only after the adapter is set.
                progressBar.visibility = View.GONE
            }
        } else {
            val appLister = AppLister(this, ItemType.APP, 0)
            lister = appLister
            appLister.loadItems { items ->
                recyclerView.adapter = AppIconAdapter(items, ContentInfoWrapper(kind = 0, wrapped = this))
                progressBar.visibility = View.GONE
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the shortcut request (code 1) with RESULT_OK and data is handled; anything else
        // stores nothing.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) return
        @Suppress("DEPRECATION")
        val shortcutIntent = data.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT) ?: return
        val name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) ?: ""
        @Suppress("DEPRECATION")
        val bitmap = data.getParcelableExtra<Bitmap>(Intent.EXTRA_SHORTCUT_ICON) ?: shortcutIcon(data, shortcutIntent.component?.packageName ?: shortcutIntent.`package`)
        // The target package comes from the component first, then from the intent's own package.
        val packageName = shortcutIntent.component?.packageName ?: shortcutIntent.`package` ?: ""
        // One file per gesture key, e.g. "double_tap_shortcut.png", so picking again for the same
        // gesture reuses that file name.
        val fileName = "$prefKeyForType.png"
        // toUri(0) turns the launch intent into text that Intent.parseUri can read back.
        val entity = AppShortcutEntity(prefKeyForType, packageName, name, fileName, shortcutIntent.toUri(0))
        // apply() commits asynchronously, so this returns before the write reaches disk.
        getSharedPreferences(t1.w_2.a(this), 0).edit().putString(prefKeyForType, prefKeyForType).apply()
        // finish() here is SaveIconCoroutine's own method, not the activity's.
        SaveIconCoroutine(this, shortcutManager, AppIconHolder(bitmap), fileName, entity).finish()
    }

    /** The shortcut's icon resource, or the app's own icon when it sent none. */
    private fun shortcutIcon(data: Intent, packageName: String?): Bitmap {
        @Suppress("DEPRECATION")
        val res = data.getParcelableExtra<Intent.ShortcutIconResource>(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)
        // Any failure, such as an unknown package or a missing resource, becomes null and falls
        // through to the blank bitmap.
        val drawable = try {
            if (res != null) {
                val resources = packageManager.getResourcesForApplication(res.packageName)
                // getIdentifier accepts a full "package:type/name" resource name without type or
                // package arguments; an unknown name gives 0, and getDrawable then throws.
                resources.getDrawable(resources.getIdentifier(res.resourceName, null, null), null)
            } else if (packageName != null) {
                packageManager.getApplicationIcon(packageName)
            } else null
        } catch (e: Exception) {
            null
        } ?: BitmapDrawable(resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new
        // bitmap at its intrinsic size.
        return drawable.toBitmap()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the app lister; on the shortcut path it is null and nothing happens.
        lister?.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
