/*
 * Keeps a row of notification icons in the status bar in step with the notification listener's
 * active notifications. updateIcons rebuilds the row from scratch: it empties iconMap and the
 * views, then inflates a StatusBarIcon for each notification that shouldShowIcon accepts, calling
 * reorderIcons after each one. reorderIcons shows only the first icon of each group key. It then
 * keeps only the keys found in the ranking map's ordered keys, in that order, and has
 * IconListLayout lay them out. The ellipsis callbacks address icons by their position among
 * visible entries, and style and accent color are held here so icons created later pick them up.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.collections.IconMap
import app.icons.IconData
import app.icons.IconListLayout
import app.icons.IconSource
import app.common.NotificationIconLoader
import compat.RankUtils
import app.rom.RomType
import app.statusbar2.NotificationData
import app.statusbar2.StatusBarCallback
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.MyNotificationService
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIcon

class NotificationIcons(context: Context, set: AttributeSet?) : IconListLayout(context, set),
    StatusBarCallback {

    /**
     * Maps each notification key (sbn.key) to its icon data; it is a var because reorderIcons
     * replaces it with a freshly ordered map.
     */
    var iconMap = IconMap<String, IconData>()

    override fun onIconsChanged() {
    }

    override var defaultIconSize = context.resources.getDimension(R.dimen.status_bar_icon_size).toInt()
    override var showEllipsis: Boolean = true
    override var iconListType: IconSource = IconSource.NOTIFICATIONS

    /**
     * Icon style passed to NotificationIconLoader; set in init and afterwards only through
     * setStyle.
     */
    var style: RomType
        private set

    /**
     * Used only to read the system's hide-silent-icons setting in shouldShowIcon.
     */
    private val notificationManager: NotificationManager
            = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        style = k4_2.v(context)
        iconSpacing = context.resources.getDimension(R.dimen.status_bar_icon_spacing).toInt()
    }

    override fun resizeIcons() {
        // The dimension is read again on every call so a resource or configuration change takes
        // effect; only icons already in iconMap are resized.
        defaultIconSize = context.resources.getDimension(R.dimen.status_bar_icon_size).toInt()
        for (iconData in iconMap.values) {
            val icon = iconData.iconView
            icon.setWidth(defaultIconSize)
            icon.setHeight(defaultIconSize)
        }
    }

    fun updateIcons(data: NotificationData) {
        val rankingMap = data.rankingMap

        // When MyNotificationService.instance is null, activeNotifications is null and the row is
        // still cleared below, so it ends up empty.
        val notificationService = MyNotificationService.instance

        val activeNotifications = notificationService?.getActiveNotificationsSafe()

        // Full rebuild: every existing icon view is dropped and re-created from the active list.
        iconMap.clear()
        removeAllViews()
        if (activeNotifications != null) {
            for (sbn in activeNotifications) {
                // Because iconMap was cleared above, this branch runs only when the same key
                // appears again later in the active list; that entry then takes the newer icon and
                // notification.
                if (iconMap.containsKey(sbn.key)) {
                    iconMap[sbn.key]!!.iconView.setIcon(NotificationIconLoader.loadIcon(context, sbn, style))
                    iconMap[sbn.key]!!.sbn = sbn
                } else {
                    // A fresh Ranking is filled from the ranking map; when rankingMap is null it
                    // stays unfilled and goes to shouldShowIcon as is.
                    val ranking = NotificationListenerService.Ranking()
                    rankingMap?.getRanking(sbn.key, ranking)

                    if (shouldShowIcon(sbn, ranking)) {
                        // The first icon added for a group key is shown; later members of that
                        // group are stored with isVisible false and are not attached as views.
                        val hideIcon = iconMap.values.any { it.sbn.groupKey == sbn.groupKey }

                        val icon = inflate(getContext(), R.layout.status_bar_icon, null) as StatusBarIcon

                        icon.setIcon(NotificationIconLoader.loadIcon(icon.context, sbn, style))
                        // iconAccentColor holds the last color passed to setAccentColor, so new
                        // icons match the existing ones.
                        icon.setAccentColor(iconAccentColor)

                        iconMap[sbn.key] = IconData(sbn, icon, !hideIcon)

                        if (!hideIcon) {
                            addView(icon)

                            val iconParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            iconParams.gravity = gravity
                            icon.layoutParams = iconParams
                        }

                        // Runs once per accepted notification, so ordering and group visibility
                        // are recomputed after each addition rather than once at the end.
                        reorderIcons(rankingMap)
                    }
                }
            }
        }
    }

    fun reorderIcons(rankingMap: NotificationListenerService.RankingMap?) {
        // Group keys already seen in this pass; the first entry per group key in iconMap's
        // iteration order stays visible, and every later one is hidden.
        val tempHasGroup = HashSet<String>()

        for ((tempKey, tempIconData) in iconMap) {
            val tempIcon = tempIconData.iconView
            val hadGroup = tempHasGroup.contains(tempIconData.sbn.groupKey)
            tempHasGroup.add(tempIconData.sbn.groupKey)

            // Hide duplicate group icons
            val wasVisible = tempIconData.isVisible
            val isVisible = !hadGroup
            tempIconData.isVisible = isVisible

            // Views are attached or detached only when visibility actually flips, and the parent
            // checks keep a detached view from being removed or an attached one from being added
            // twice.
            if (wasVisible && isVisible != wasVisible) {
                if (tempIcon.parent != null) removeView(tempIcon)
            } else if (!wasVisible && isVisible != wasVisible) {
                if (tempIcon.parent == null) addView(tempIcon)
            }
        }

        // newMap follows rankingMap.orderedKeys order and holds only keys that are in iconMap and
        // still pass shouldShowIcon; with a null rankingMap it stays empty, so every icon is
        // removed.
        val newMap = IconMap<String, IconData>()
        if (rankingMap != null) {
            for (newKey in rankingMap.orderedKeys ?: emptyArray()) {

                val ranking = NotificationListenerService.Ranking()
                rankingMap.getRanking(newKey, ranking)

                if (iconMap[newKey] != null) {
                    val iconData = iconMap[newKey]!!
                    val icon = iconData.iconView

                    if (!shouldShowIcon(iconData.sbn, ranking)) {
                        if (icon.parent != null) removeView(icon)
                    } else {
                        newMap[newKey] = iconData
                    }
                }
            }
        }

        // Detaches every view whose key didn't make it into newMap, such as keys missing from the
        // ranking map, so no orphan view stays in the layout.
        for ((oldKey, oldData) in iconMap) {
            if (!newMap.containsKey(oldKey) && oldData.iconView.parent != null) removeView(oldData.iconView)
        }

        iconMap.clear()
        iconMap = newMap

        layoutIcons()
    }

    /**
     * Counts only entries with isVisible true, so indexToChange is a position among shown icons:
     * with entries A visible, B hidden and C visible, index 1 reaches C. An index past the last
     * visible entry changes nothing.
     */
    private fun setIconVisibility(indexToChange: Int, visible: Int) {
        var index = 0
        for (iconData in iconMap.values) {
            if (!iconData.isVisible) continue
            if (index == indexToChange) return iconData.iconView.setVisibility(visible)
            index++
        }
    }

    override fun hideIcon(index: Int) {
        // INVISIBLE keeps the icon's space in the layout, whereas hideEllipsisIcon uses GONE,
        // which frees it.
        setIconVisibility(index, INVISIBLE)
    }

    override fun showIcon(index: Int) {
        setIconVisibility(index, VISIBLE)
    }

    override fun hideEllipsisIcon(index: Int) {
        setIconVisibility(index, GONE)
    }

    /**
     * Returns the visible entries' views in iconMap's iteration order, the same positions
     * setIconVisibility counts.
     */
    override fun getOrderedViews(): List<View> {
        val filteredList: MutableMap<String, IconData> = LinkedHashMap()
        for ((key, value) in iconMap.entries) {
            if (value.isVisible) {
                filteredList[key] = value
            }
        }
        val list = ArrayList<View>(filteredList.size)
        for ((key, value) in filteredList.entries) {
            list.add(value.iconView)
        }
        return list
    }

    private fun shouldShowIcon(
        sbn: StatusBarNotification,
        ranking: NotificationListenerService.Ranking
    ): Boolean {
        val notificationService = MyNotificationService.instance
        // Group summaries never get their own icon
        if (sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY == Notification.FLAG_GROUP_SUMMARY) return false
        // On Q and later, importance must exceed IMPORTANCE_LOW when the user hides silent icons,
        // and otherwise only reach it: an IMPORTANCE_LOW notification is shown only while that
        // setting is off.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If reading the setting throws SecurityException, the exception is logged, reported
            // to Crashlytics and the setting is treated as off.
            val hideSilent = try {
                notificationManager.shouldHideSilentStatusBarIcons()
            } catch (securityException: SecurityException) {
                Log.e("SuperStatusBar", "", securityException)
                FirebaseCrashlytics.getInstance().recordException(securityException)
                false
            }

            if (hideSilent) {
                RankUtils.getImportance(ranking) > NotificationManager.IMPORTANCE_LOW
            } else {
                RankUtils.getImportance(ranking) >= NotificationManager.IMPORTANCE_LOW
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RankUtils.getImportance(ranking) >= NotificationManager.IMPORTANCE_LOW
        } else {
            sbn.notification.priority >= Notification.PRIORITY_LOW
        }
    }

    /**
     * Stores the color for icons inflated later by updateIcons and applies it to every current
     * icon.
     */
    fun setAccentColor(accent: Int) {
        iconAccentColor = accent
        for (data in iconMap.values) {
            data.iconView.setAccentColor(accent)
        }
    }

    /**
     * Reloads every current icon through NotificationIconLoader with the new style; updateIcons
     * also reads style for the icons it creates later.
     */
    fun setStyle(style: RomType) {
        this.style = style
        for (data in iconMap.values) {
            data.iconView.setIcon(NotificationIconLoader.loadIcon(context, data.sbn, style))
        }
    }
}
