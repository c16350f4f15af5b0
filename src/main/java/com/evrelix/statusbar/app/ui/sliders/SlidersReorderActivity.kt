/*
 * Lets the user reorder sliders across main, enabled and disabled sections through an
 * ItemTouchHelper, next to the embedded main slider preferences fragment. onCreate creates the
 * shared view model, themes the activity and inflates and checks the layout. It then wires a
 * SliderAdapter and touch helper to the RecyclerView and fills the adapter from buildSliderItems.
 * The menu offers a reset action.
 */
package com.evrelix.statusbar.app.ui.sliders

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.DispatchRunnable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.PreferenceCategoryView
import com.evrelix.statusbar.app.ui.views.InfoText
import app.slider.SliderType
import app.slider.SliderUtils
import app.settings.AppHelpers
import app.touch.b0_2
import app.sections.SectionViewModel
import mainslider.SectionType
import ads.PreviewHelper
import reorder.SliderAdapter
import reorder.SliderItem
import app.tiles.TileItemTouchCallback
import app.analytics.internal.ThemeStyleHelper
import app.actions.ViewModelFactory
import app.status.ui.ComponentHost
import java.util.LinkedList

class SlidersReorderActivity : BaseActivity() {

    private companion object {
        /**
         * This is the position in the enabled list of the one slider placed under the MAIN header.
         */
        const val initialIndex = 0
    }

    lateinit var binding: ComponentHost
    lateinit var mainSliderFragment: MainSliderFragment

    lateinit var adapter: SliderAdapter

    /**
     * Builds a flat list of three headers, each followed by its sliders: MAIN with the first
     * enabled slider, ENABLED with the rest, and DISABLED with the stored disabled ones. Headers
     * have flags 1 and no icon, while sliders have flags 0 and their section as parentTitle. For
     * example, 3 enabled and 1 disabled slider give 3 + 1 + 2 + 1 = 7 items.
     */
    fun buildSliderItems(): LinkedList<SliderItem> {
        val newItems = LinkedList<SliderItem>()
        val enabledSliders = SliderUtils.loadEnabledSliders(this)
        // Disabled sliders come from a comma-separated string in the default SharedPreferences,
        // and a missing key gives an empty list before conversion.
        val disabledSliders = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("disabled_sliders", null)
            ?.let {
                it.split(",")
            }.orEmpty().let { SliderUtils.toSliderTypes(it) }

        // This when has no else branch, so as an expression it must cover every SliderType, and
        // adding a new type won't compile until it gets an icon here.
        val getIcon = { type: SliderType ->
            when (type) {
                SliderType.BRIGHTNESS -> R.drawable.brightness
                SliderType.MEDIA_VOLUME -> R.drawable.music
                SliderType.NOTIFICATION_VOLUME -> R.drawable.ic_notifications_active
                SliderType.RING_VOLUME -> R.drawable.ic_ring_volume
                SliderType.ALARM_VOLUME -> R.drawable.alarm
                SliderType.VOICE_CALL_VOLUME -> R.drawable.ic_phone_in_talk
            }
        }

        val labelMain = getString(R.string.slider_main)
        val labelEnabled = getString(R.string.slider_enabled)
        val labelDisabled = getString(R.string.slider_disabled)

        newItems += SliderItem(
            SectionType.MAIN,
            1,
            SectionType.MAIN,
            labelMain,
            null,
        )
        // getOrNull skips the MAIN slider when no sliders are enabled, which leaves the MAIN
        // header empty. first() then names the same element as index 0.
        enabledSliders.getOrNull(initialIndex)?.let { getIcon(it) }?.let { iconResId ->
            newItems += SliderItem(
                type = enabledSliders.first(),
                flags = 0,
                parentTitle = SectionType.MAIN,
                title = SliderUtils.getSliderLabel(enabledSliders.first(), this),
                icon = getDrawable(iconResId)
            )
        }

        newItems += SliderItem(
            SectionType.ENABLED,
            1,
            SectionType.ENABLED,
            labelEnabled,
            null,
        )
        // The loop starts at 1 because index 0 is already placed under MAIN, so with fewer than
        // two enabled sliders the range is empty.
        for (i in 1 until enabledSliders.size) {
            getIcon(enabledSliders[i]).let {
                newItems.add(
                    SliderItem(
                        type = enabledSliders[i],
                        flags = 0,
                        parentTitle = SectionType.ENABLED,
                        title = SliderUtils.getSliderLabel(enabledSliders[i], this@SlidersReorderActivity),
                        icon = getDrawable(it),
                    )
                )
            }
        }

        newItems += SliderItem(
            SectionType.DISABLED,
            1,
            SectionType.DISABLED,
            labelDisabled,
            null,
        )
        for (i in disabledSliders.indices) {
            getIcon(disabledSliders[i]).let {
                newItems.add(
                    SliderItem(
                        type = disabledSliders[i],
                        flags = 0,
                        parentTitle = SectionType.DISABLED,
                        title = SliderUtils.getSliderLabel(disabledSliders[i], this@SlidersReorderActivity),
                        icon = getDrawable(it)
                    )
                )
            }
        }
        return newItems
    }

    /**
     * The view model is built with ViewModelFactory before super.onCreate. Fragments restored
     * there or inflated by setContentView then find this instance in the activity's store through
     * activityViewModels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Creates the activity-scoped view model that MainSliderFragment shares
        ViewModelProvider(
            this,
            ViewModelFactory(AppHelpers.getAppComponent(application), 4)
        ).get(SectionViewModel::class)
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_slider_customization, null, false)

        // Each lookup throws NullPointerException, naming the missing id, if the inflated layout
        // lacks that child.
        val category = ViewBindings.findChildViewById<PreferenceCategoryView>(view, R.id.category)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category)
            )

        ViewBindings.findChildViewById<InfoText>(view, R.id.info_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.info_text)
            )

        val list = ViewBindings.findChildViewById<LinearLayout>(view, R.id.list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list)
            )

        val recyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerview)
            )

        // The root, category, list and recycler view become primary, secondary, tertiary and
        // quaternary in that order, and the casts below rely on this order.
        this.binding = ComponentHost(view as CoordinatorLayout, category, list, recyclerview, 21)

        setContentView(view)
        mainSliderFragment = supportFragmentManager.findFragmentById(R.id.fragment) as MainSliderFragment
        ThemeStyleHelper.applyEdgeToEdge(
            this,
            binding.primary as CoordinatorLayout,
            listOf(binding.secondary as PreferenceCategoryView),
            listOf(binding.tertiary as LinearLayout),
            null, null, 240
        )
        (binding.quaternary as RecyclerView).layoutManager = LinearLayoutManager(this)
        // The touch callback is built around this adapter, and the adapter gets the helper and
        // this activity before it is attached to the RecyclerView.
        adapter = SliderAdapter()
        val callback: ItemTouchHelper.Callback = TileItemTouchCallback(adapter, 0)
        val touchHelper = b0_2(callback)
        adapter.host = this
        adapter.touchHelper = touchHelper
        (binding.quaternary as RecyclerView).adapter = adapter
        touchHelper.attachToRecyclerView(binding.quaternary as RecyclerView)
        adapter.items = buildSliderItems()
        adapter.notifyDataSetChanged()
        // The PreviewHelper singleton is built with the first activity that gets here and reused
        // after that, while attach runs on every onCreate, including recreations.
        if (PreviewHelper.instance == null) {
            PreviewHelper.instance = PreviewHelper(this)
        }
        PreviewHelper.instance!!.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.prefs_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_reset) {
            k4_2.R(this, DispatchRunnable(19, this))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Up navigation goes through the back dispatcher, so it takes the same path as a back press,
     * and returning true marks it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
