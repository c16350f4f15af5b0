package appearance

import android.app.Notification
import android.app.PendingIntent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import app.actions.ClickHandler
import app.billing.override.UiUtils
import app.lifecycle.Destroyable
import app.slider.NumberFormatUtils
import app.statusbar.sheet.StatusBarOverlay
import app.tasks.TickerPrefs
import app.text.TextBuilder
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.MyNotificationService
import com.evrelix.statusbar.service.ui.ticker.TickerView
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import layout.ContainerType
import style.DisplayMode
import theme.ThemeColors
import tickersupport.TickerAdapter
import java.util.LinkedList

/**
 * The running ticker of the overlay: one [TickerView] in the overlay's ticker container, a queue of
 * notification entries (filled by the notification poster through [addEntry]) shown one after the
 * other, and the ticker settings, read once here and then kept up to date by the settings screens.
 * Only one session runs at a time: construction publishes it in [instance], [onDestroy] clears it.
 */
class ActiveSession(val context: MyAccessibilityService) : ResultListener, Destroyable {

    companion object {
        @JvmStatic
        var instance: ActiveSession? = null
    }

    /** Turning the ticker off drops every waiting entry and fades out the one on screen. */
    var enabled: Boolean = TickerPrefs.isEnabled(context)
        set(value) {
            field = value
            if (!value) {
                notifications.clear()
                pending.clear()
                if (isActive) tickerView?.animateAlpha(0F, true)
            }
        }

    // Style, speed, delay and line count are taken by the next entry shown.
    var style: DisplayMode = k4_2.f(context, TickerPrefs.getTickerType(context))
    var speed: Float = TickerPrefs.getTickerSpeed(context)
    var firstLineDelay: Float = TickerPrefs.getFirstLineDelay(context)
    var maxLines: Int = TickerPrefs.getMaxLines(context)
    var priorityLevel: PriorityLevel = TickerPrefs.getNotificationImportance(context)

    // Colours used while the dynamic-colours mode is NONE; other modes take the app colours.
    var dynamicColours: ColorMode = TickerPrefs.getDynamicColoursMode(context)
    var backgroundColor: Int = TickerPrefs.getBackgroundColor(context)
    var accentColor: Int = TickerPrefs.getAccentColor(context)

    // Packages and categories kept out of the ticker; their important posts get heads-up instead.
    var blacklist: Array<String> = TickerPrefs.getBlacklist(context)
    var categoryBlacklist: HashSet<String> = TickerPrefs.getCategoryBlacklist(context)

    var tapToOpen: Boolean = TickerPrefs.isTapToOpen(context)
    var showInFullscreen: Boolean = TickerPrefs.isShowInFullscreen(context)
    var underStatusBar: Boolean = TickerPrefs.isUnderStatusBar(context)

    var notchCompatibility: Boolean = NumberFormatUtils.getBooleanPref(
        context, R.bool.default_notch_compatibility, TextBuilder.getPrefs(context, 0),
        context.getString(R.string.key_notch_compatibility)
    )
        set(value) {
            field = value
            applyLayout()
        }

    var sidePadding: Int = f5_2.g(
        context,
        PreferenceManager.getDefaultSharedPreferences(context).getInt(
            context.getString(R.string.key_side_padding),
            context.resources.getInteger(R.integer.default_side_padding)
        )
    )
        set(value) {
            field = value
            applyLayout()
        }

    // User offset of the ticker; cleared while it sits under the status bar.
    var offsetX = 0
    var offsetY = 0

    /** Entries waiting for the ticker, oldest first. */
    var notifications = LinkedList<NotificationEntry>()

    /** Entries posted while [batched]; they join the queue once the ticker may show again. */
    val pending = ArrayList<NotificationEntry>()

    /** The ticker may not show now: the bar is hidden (fullscreen) and the ticker stays out of it. */
    val batched: Boolean
        get() = !showInFullscreen && StatusBarOverlay.instance?.isVisible == false

    var tickerView: TickerView? = null

    /** The entry on screen, the one a tap opens. */
    var currentEntry: NotificationEntry? = null

    /** A ticker line is on screen (from show until it has faded out). */
    val isActive: Boolean
        get() = tickerView?.running == true

    init {
        instance = this
        val view = LayoutInflater.from(context).inflate(R.layout.ticker_base, null) as TickerView
        view.adapter = SessionAdapter()
        view.tickerListener = this
        view.alpha = 0F
        // A style stands ready before the first entry, so colour changes from the settings have
        // a text colour to set; it enters the text area only with an entry.
        view.tickerInterface = k4_2.B(style, context)
        tickerView = view
        StatusBarOverlay.instance?.addViewTo(view, ContainerType.TICKER)
        applyLayout()
    }

    /** The stored colours while the mode is NONE, else the adapter's app colours. */
    private inner class SessionAdapter : TickerAdapter(context) {
        override fun getBackgroundColor(bundle: Bundle?): Int =
            if (dynamicColours == ColorMode.NONE) backgroundColor else super.getBackgroundColor(bundle)

        override fun getAccentColor(bundle: Bundle?): Int =
            if (dynamicColours == ColorMode.NONE) accentColor else super.getAccentColor(bundle)
    }

    /**
     * Queues a notification for the ticker, unless the ticker is off or its package or category is
     * kept out. A newer post of a waiting notification replaces it in the queue.
     */
    fun addEntry(entry: NotificationEntry) {
        if (!enabled) return
        if (!accepts(entry)) return
        notifications.removeAll { it.sbn.key == entry.sbn.key }
        notifications.add(entry)
        if (!isActive) showNext()
    }

    private fun accepts(entry: NotificationEntry): Boolean =
        !blacklist.contains(entry.packageName) && !categoryBlacklist.contains(entry.sbn.notification.category)

    /** Shows the oldest waiting entry, after taking in what was batched. */
    private fun showNext() {
        if (batched) return
        if (pending.isNotEmpty()) {
            pending.filter(::accepts).forEach { p ->
                notifications.removeAll { it.sbn.key == p.sbn.key }
                notifications.add(p)
            }
            pending.clear()
        }
        val view = tickerView ?: return
        val entry = notifications.poll() ?: return
        currentEntry = entry

        // A style left in the text area (its fade-out was cut short) is taken down first.
        if (view.textArea.childCount > 0) {
            view.onDestroy()
            view.tickerListener = this
        }
        val tickerStyle = k4_2.B(style, context)
        tickerStyle.textSize = 14F
        tickerStyle.textSpeedMult = speed
        tickerStyle.textFirstLineDelay = firstLineDelay
        view.tickerStyle = style
        view.tickerInterface = tickerStyle
        view.bundleData = Bundle().apply {
            putInt(TickerAdapter.KEY_NOTIFYING_APP_COLOR,
                UiUtils.getThemeColorFromPackage(context, entry.packageName, "colorPrimary"))
            putInt(TickerAdapter.KEY_CURRENT_APP_COLOR,
                UiUtils.getThemeColorFromPackage(context, context.currentPackageName, "colorPrimaryDark"))
        }
        view.icon.setImageDrawable(entry.icon)
        if (tapToOpen) view.setOnClickListener(ClickHandler(2, this)) else view.setOnClickListener(null)
        view.isClickable = tapToOpen
        applyLayout()
        val text: CharSequence = if (style == DisplayMode.APP_NAME) entry.appName.ifEmpty { entry.packageName } else entry.text
        view.show(text, maxLines)
    }

    /** The ticker has faded out after its last line: the next entry follows. */
    override fun onResult(themeColors: ThemeColors) {
        currentEntry = null
        // The faded-out view no longer takes taps; they go to the bar's gestures again.
        tickerView?.let {
            it.setOnClickListener(null)
            it.isClickable = false
        }
        showNext()
    }

    /**
     * Tap on the ticker (tap-to-open): opens the shown notification's content, removes it when it
     * cancels itself on a click, and fades the ticker out.
     */
    fun apply() {
        val entry = currentEntry ?: return
        val notification = entry.sbn.notification
        try {
            notification.contentIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
        if (notification.flags and Notification.FLAG_AUTO_CANCEL != 0) {
            try {
                MyNotificationService.instance?.cancelNotification(entry.sbn.key)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        if (isActive) tickerView?.animateAlpha(0F, true)
    }

    /**
     * Lays the ticker out again and, when it is idle and may show (the bar came back from
     * fullscreen), starts the entries that waited.
     */
    fun refresh() {
        applyLayout()
        if (!isActive && (pending.isNotEmpty() || notifications.isNotEmpty())) showNext()
    }

    /**
     * Applies side padding (past a top corner cutout when notch compatibility is on) and the
     * user offset to the ticker view.
     */
    private fun applyLayout() {
        val view = tickerView ?: return
        var left = sidePadding
        var right = sidePadding
        if (notchCompatibility && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val width = context.resources.displayMetrics.widthPixels
            view.rootWindowInsets?.displayCutout?.boundingRects?.forEach { rect ->
                if (rect.top > 0) return@forEach
                if (rect.left <= 0) left = maxOf(left, rect.right)
                else if (rect.right >= width) right = maxOf(right, width - rect.left)
            }
        }
        view.setSidePadding(left, right)
        view.translationX = (if (underStatusBar) 0 else offsetX).toFloat()
        view.translationY = (if (underStatusBar) 0 else offsetY).toFloat()
    }

    /** Stops the ticker, takes its view out of the overlay and releases the session. */
    override fun onDestroy() {
        notifications.clear()
        pending.clear()
        currentEntry = null
        tickerView?.let {
            it.onDestroy()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        tickerView = null
        if (instance === this) instance = null
    }
}
