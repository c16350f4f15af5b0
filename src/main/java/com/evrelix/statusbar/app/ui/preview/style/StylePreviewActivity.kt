/*
 * Shows every available style of one kind (indicator, ticker, status bar or battery bar, picked by
 * the PreviewType extra) as a list of live preview views for the user to pick from. onCreate
 * builds a StyleData.Item for each style, flagged when its key matches the style saved in
 * preferences. It wraps each item as a type-1 StyleData.Entry, appends one type-2 suggestion title
 * and hands the rows to a PickerItem adapter. Ticker previews are animated by setupTicker, which
 * re-arms itself through the view's listener. The pause, resume and destroy callbacks stop and
 * restart these animated views using the active flag and the tickerViews list.
 */
package com.evrelix.statusbar.app.ui.preview.style

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.statusbar.StatusBarStylePreview
import com.evrelix.statusbar.databinding.ActivityPreviewStyleBinding
import com.evrelix.statusbar.service.ui.indicator.IndicatorView
import com.evrelix.statusbar.service.ui.ticker.TickerView
import app.lifecycle.Destroyable
import app.slider.InsetsConsumer
import java.util.LinkedList
import app.ui.actions.PickerItem
import app.text.TextBuilder
import prefs.PrefsNameProvider
import preview.PreviewType
import app.settings.AppHelpers
import app.tasks.TickerPrefs
import app.slider.NumberFormatUtils
import app.slider.SliderType
import app.panels.PanelViewModel as StatusBarViewModel
import app.style2.StyleData
import tickersupport.TickerAdapter
import style.DisplayMode
import appearance.ResultListener
import app.analytics.internal.ThemeStyleHelper
import app.actions.ViewModelFactory
import app.tasks.DispatchLambda

class StylePreviewActivity : BaseActivity() {

    lateinit var viewModel: StatusBarViewModel
    private lateinit var inflater: LayoutInflater

    /**
     * Nullable because the InsetsConsumer and the posted refresh refer to it; both read it at call
     * time, after onCreate has assigned it.
     */
    var adapter: PickerItem? = null
    /**
     * Views that must be torn down: the indicator views in INDICATOR mode and the ticker views in
     * TICKER mode, in the same order as their items; status bar previews are not tracked.
     */
    private val tickerViews = LinkedList<Destroyable>()

    /**
     * Filled only in TICKER mode, one entry per ticker view, so onResume can pair tickerViews[i]
     * with styleItems[i]; it stays empty for the other types.
     */
    private var styleItems: ArrayList<StyleData> = arrayListOf()

    private lateinit var previewType: PreviewType

    /**
     * True from onCreate until the next pause; onResume restarts tickers only when it finds this
     * false, so the first resume after onCreate leaves the tickers started by onCreate alone.
     */
    private var active = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        active = true

        val binding = ActivityPreviewStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ThemeStyleHelper.applyEdgeToEdge(
            this,
            binding.root,
            listOf(binding.recyclerview),
            listOf(binding.recyclerview),
            null, null, 240
        )

        viewModel = ViewModelProvider(
            this, ViewModelFactory(AppHelpers.getAppComponent(application), 3)
        ).get()
        // distinctUntilChanged stops repeated equal values from redrawing the whole list.
        // Premium clears the styles' premium marks (DispatchLambda's StylePreviewActivity branch).
        viewModel.repository.premiumState.asLiveData().distinctUntilChanged().observe(this) {
            DispatchLambda(6, this).invoke(it)
        }

        inflater = LayoutInflater.from(this)

        val linearList: ArrayList<StyleData.Entry> = arrayListOf()
        val list: ArrayList<StyleData.Item> = arrayListOf()
        // The cast throws if the extra is missing, since the non-null PreviewType type rejects
        // null.
        previewType = intent.getSerializableExtra(EXTRA_STYLE) as PreviewType
        val suggestionKey: String
        // Each branch fills list and picks the layout manager and suggestion key; suggestionKey is
        // a val, so every branch must assign it exactly once.
        when (previewType) {
            PreviewType.INDICATOR -> {
                title = getString(R.string.title_activity_style_indicator)

                val items: ArrayList<StyleData> = k4_2.u(this)

                val default: String = getString(R.string.default_indicator_style)
                // The saved style key decides which item is marked current, and the default
                // resource is used when no key is stored.
                val current: String = getSharedPreferences(PrefsNameProvider.getPrefsName(this), Context.MODE_PRIVATE)
                    .getString(getString(R.string.key_indicator_style), default)!!

                // Each style gets its own indicator view, inflated without a parent and shown at
                // brightness level 100 with the preference colours (colour-resource defaults), so
                // all previews share the same sample content.
                for (item in items) {
                    val style = k4_2.d(this, item.key)

                    val view: IndicatorView = inflater.inflate(R.layout.indicator_main_slider, null) as IndicatorView
                    view.setBackgroundColor(NumberFormatUtils.getPreferences(view.context, view.context, 0).getInt(view.context.getString(R.string.key_indicator_background_color), view.context.getColor(R.color.default_indicator_background_color)))
                    view.setAccentColor(TextBuilder.getPreferences(view.context, 0).getInt(view.context.getString(R.string.key_indicator_accent_color), view.context.getColor(R.color.default_indicator_accent_color)))
                    view.setIndicatorIcon(SliderType.BRIGHTNESS, 100)
                    view.setText("100%")
                    view.setElevation(view.resources.getDimension(R.dimen.elevation_overlay))

                    view.setIndicatorStyle(style)

                    tickerViews.add(view)

                    // The width, height and top padding of each item come from k4_2.s for that
                    // style rather than from fixed values.
                    val dimensions = k4_2.s(style, this)
                    list.add(StyleData.Item(
                        view,
                        dimensions.width,
                        dimensions.height,
                        dimensions.topPadding,
                        current == item.key,
                        item
                    ))
                }

                val recyclerView = binding.recyclerview
                // A grid with one span, so the indicator items are laid out one per row.
                recyclerView.layoutManager = GridLayoutManager(
                    this,
                    1
                )
                suggestionKey = KEY_SUGGESTION_INDICATOR
            }

            // No items are added here, so the list holds only the suggestion row.
            PreviewType.BATTERY_BAR -> {
                title = getString(R.string.title_activity_style_battery_bar)

                binding.recyclerview.also {
                    it.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
                suggestionKey = KEY_SUGGESTION_BATTERY_BAR
            }

            PreviewType.TICKER -> {
                title = getString(R.string.title_activity_style_ticker)

                styleItems = k4_2.x(this)

                val default: String = getString(R.string.default_ticker_type)
                val current: String = getSharedPreferences(PrefsNameProvider.getPrefsName(this), Context.MODE_PRIVATE)
                    .getString(getString(R.string.key_ticker_type), default)!!

                for (item in styleItems) {
                    val view: TickerView = inflater.inflate(R.layout.ticker_base, null) as TickerView
                    view.also {
                        it.icon.setImageResource(R.drawable.app_icon)
                    }
                    // setupTicker is posted rather than called directly, so the ticker starts only
                    // when the queued task runs, after onCreate has returned.
                    view.post { setupTicker(view, item.key) }

                    tickerViews.add(view)

                    list.add(
                        StyleData.Item(
                            view, -1, f5_2.o(this), 0,
                            current == item.key, item
                        )
                    )
                }

                binding.recyclerview.also {
                    it.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
                suggestionKey = KEY_SUGGESTION_TICKER
            }

            PreviewType.STATUS_BAR -> {
                title = getString(R.string.title_activity_style_status_bar)

                val items: ArrayList<StyleData> = k4_2.w(this)

                val default: String = getString(R.string.default_status_bar_style)
                val current: String = getSharedPreferences(PrefsNameProvider.getPrefsName(this), Context.MODE_PRIVATE)
                    .getString(getString(R.string.key_status_bar_style), default)!!

                // Status bar previews use the dark primary colour and a white accent rather than
                // saved colours. They are not added to tickerViews, so no lifecycle callback stops
                // them.
                for (item in items) {
                    val style = k4_2.e(this, item.key)
                    val view: StatusBarStylePreview = inflater.inflate(R.layout.status_bar_style_preview, null) as StatusBarStylePreview
                    view.also {
                        it.setBackgroundColor(getColor(R.color.colorPrimaryDark))
                        it.setAccentColor(Color.WHITE)
                        it.setStyle(style)
                    }

                    list.add(StyleData.Item(
                        view, -1, f5_2.o(this), 0,
                        current == item.key, item
                    ))
                }

                binding.recyclerview.also {
                    it.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
                suggestionKey = KEY_SUGGESTION_STATUS_BAR
            }
        }

        // Every item becomes a type-1 entry and the single type-2 suggestion title is appended
        // last; for example, three indicator styles give four rows with the title at index 3.
        for (item in list) {
            linearList.add(StyleData.Entry(1, item))
        }
        linearList.add(StyleData.Entry(2, StyleData.Title(suggestionKey)))

        adapter = PickerItem(
            this,
            (linearList),
            // New insets re-bind the rows so their previews are laid out again.
            InsetsConsumer { adapter?.notifyDataSetChanged() }
        )
        binding.recyclerview.adapter = adapter
        binding.recyclerview.addItemDecoration(StyleData.Spacing(f5_2.g(this, 8)))

        // Posted so all rows are bound once more on a later pass of the UI thread's queue, after
        // onCreate has returned.
        binding.root.post {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds a fresh ticker and adapter for the given style key and shows it on the view with
     * white sample text. The view's listener calls back into this method with the same arguments,
     * so each time it fires the ticker is rebuilt and shown again; onResume also calls it for
     * stopped tickers.
     */
    fun setupTicker(view: TickerView, styleKey: String) {
        val style = k4_2.f(this, styleKey)
        // Only the APP_NAME display mode shows the app's name; every other mode shows the example
        // ticker text.
        val displayText: String = when (style) {
            DisplayMode.APP_NAME -> getString(R.string.app_name)
            else -> getString(R.string.example_ticker_text)
        }
        val ticker = k4_2.B(style, this)
        ticker.textSize = 14f

        // Speed and first-line delay follow the user's saved ticker settings, so the preview
        // matches them.
        ticker.textSpeedMult = TickerPrefs.getTickerSpeed(this)
        ticker.textFirstLineDelay = TickerPrefs.getFirstLineDelay(this)

        val tickerAdapter = TickerAdapter(this)
        view.tickerListener = ResultListener { setupTicker(view, styleKey) }

        view.tickerInterface = ticker
        view.adapter = tickerAdapter

        val prefs = getSharedPreferences(
            PrefsNameProvider.getPrefsName(this),
            Context.MODE_PRIVATE
        )

        // The saved side padding, or the integer resource default when none is stored, is passed
        // through f5_2.g and used for both sides.
        val sidePadding = f5_2.g(
            this,
            prefs.getInt(getString(R.string.key_side_padding), resources.getInteger(R.integer.default_side_padding))
        )

        view.setSidePadding(sidePadding, sidePadding)

        view.show(displayText, Color.WHITE)
    }

    /**
     * Tears down every tracked view, indicator or ticker, whatever the preview type.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.active = false

        tickerViews.forEach { it.onDestroy() }
    }

    override fun onPause() {
        super.onPause()

        this.active = false

        // Only tickers are stopped on pause; indicator views stay until onDestroy. Clearing active
        // lets the next onResume restart them.
        if (previewType == PreviewType.TICKER) {
            tickerViews.forEach { it.onDestroy() }
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs only after a pause has cleared active; the first resume after onCreate skips it.
        if (!active) {
            this.active = true

            if (previewType == PreviewType.TICKER) {
                // Pairs each ticker view with the styleItems entry at the same index, which holds
                // because both were filled together in TICKER mode; only views no longer running
                // are restarted, again through a post.
                tickerViews.forEachIndexed { i, t ->
                    val view = t as TickerView
                    val cur = styleItems[i]
                    if (!view.running)
                        view.post { setupTicker(view, cur.key) }
                }
            }
        }
    }

    companion object {
        const val EXTRA_STYLE = "extra_style"
        /**
         * Keys given to the trailing StyleData.Title row, one per preview type.
         */
        private const val KEY_SUGGESTION_INDICATOR = "key_suggestion_indicator"
        private const val KEY_SUGGESTION_TICKER = "key_suggestion_ticker"
        private const val KEY_SUGGESTION_BATTERY_BAR = "key_suggestion_battery_bar"
        private const val KEY_SUGGESTION_STATUS_BAR = "key_suggestion_status_bar"
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes Up through the back dispatcher like Back and reports it as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
