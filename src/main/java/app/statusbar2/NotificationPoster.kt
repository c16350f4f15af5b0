/*
 * Runnable that first forwards one notification to every icon manager, then, unless it is silent
 * or suppressed, filters it by the session's minimum priority and turns it into a
 * NotificationEntry for display. On Android N and later the filter uses importance from the
 * ranking; before that it uses the notification's own priority field. The display text is a bold
 * title joined to the best available body, falling back to ticker text. Nothing is produced when
 * all of these are empty or the icon fails to load. Finished entries are queued in the session's
 * pending list when batching, otherwise handed straight to addEntry.
 */
package app.statusbar2

import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.repo.StringUtils
import appearance.ActiveSession
import appearance.NotificationEntry
import appearance.PriorityLevel
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.service.MyNotificationService
import app.common.NotificationIconLoader
import kotlin.jvm.internal.Ref
import compat.RankUtils

class NotificationPoster(
    private val service: MyNotificationService,
    private val silent: Boolean,
    private val suppressed: Ref.ObjectRef<*>,
    private val settings: ActiveSession?,
    private val data: NotificationData
) : Runnable {
    override fun run() {
        // Icons update before any filtering, so silent or suppressed notifications still refresh
        // them.
        for (iconManager in service.notificationIcons) iconManager.updateIcons(data)
        if (silent || suppressed.element as Boolean) return

        val settings = settings ?: return
        val context = settings.context

        val sbNotif = data.sbn
        if (!settings.enabled) return

        val notification = sbNotif.notification

        // A return inside this inline block exits run() itself, dropping the notification, not
        // just the block.
        run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val minRank = when (settings.priorityLevel) {
                    PriorityLevel.UNKNOWN -> NotificationManager.IMPORTANCE_UNSPECIFIED
                    PriorityLevel.MIN -> NotificationManager.IMPORTANCE_MIN
                    PriorityLevel.LOW -> NotificationManager.IMPORTANCE_LOW
                    PriorityLevel.DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
                    PriorityLevel.HIGH -> NotificationManager.IMPORTANCE_HIGH
                    PriorityLevel.MAX -> NotificationManager.IMPORTANCE_MAX
                }
                // For example, a HIGH level needs importance 4, so a default-importance (3)
                // notification is dropped.
                if (RankUtils.getImportance(data.ranking) < minRank) {
                    return
                }
            } else {
                val minPriority = when (settings.priorityLevel) {
                    PriorityLevel.UNKNOWN -> NotificationManager.IMPORTANCE_UNSPECIFIED
                    PriorityLevel.MIN -> Notification.PRIORITY_MIN
                    PriorityLevel.LOW -> Notification.PRIORITY_LOW
                    PriorityLevel.DEFAULT -> Notification.PRIORITY_DEFAULT
                    PriorityLevel.HIGH -> Notification.PRIORITY_HIGH
                    PriorityLevel.MAX -> Notification.PRIORITY_MAX
                }
                if (sbNotif.notification.priority < minPriority) {
                    return
                }
            }
        }

        val extras = notification.extras
        val ticker = notification.tickerText?.toString()
        val title = extras.getString(Notification.EXTRA_TITLE) ?: ""
        val bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString() ?: ""
        StringUtils.replace(bigText, "\n", ". ")
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        val textAlternative = extras.getString(Notification.EXTRA_TEXT) ?: ""

        // Body preference is big text, then the text read as a CharSequence, then the same key
        // read as a String.
        val desc = StringUtils.replace(when {
            bigText.isNotEmpty() -> bigText
            text.isNotEmpty() -> text
            else -> textAlternative
        }, "\n", ". ")

        val b: CharSequence
        if (title.isNotEmpty() || desc.isNotEmpty()) {
            val text = when {
                desc.isEmpty() -> title
                title.isNotEmpty() -> "$title: $desc"
                else -> desc
            }

            b = SpannableStringBuilder(text).apply {
                // Only the title prefix is bold: title "Mail" and desc "2 new" give "Mail: 2 new"
                // with characters 0 to 4 bold, and an empty title gives a zero-length span.
                setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } else {
            // Without title and text, fall back to the ticker text
            if (ticker.isNullOrEmpty()) return
            b = ticker
        }

        val icon = NotificationIconLoader.loadIcon(context, sbNotif, k4_2.v(context))
        if (icon != null) {
            val pkg = sbNotif.packageName
            // A package the manager cannot find yields an empty app name instead of aborting the
            // post.
            val appName = try {
                val pm = context.packageManager
                pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            val entry = NotificationEntry(pkg, icon, b, appName, sbNotif)
            if (settings.batched) {
                // The size check runs before adding, so the pending list can reach 21 entries;
                // after that new entries are dropped.
                if (settings.pending.size <= 20) settings.pending.add(entry)
            } else {
                settings.addEntry(entry)
            }
        }
    }
}
