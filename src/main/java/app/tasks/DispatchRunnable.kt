/*
 * Runs one of several small actions chosen by an integer kind, on a target and argument fixed at
 * construction. Kinds 0 to 14 each map to their own action, and any other value reorders
 * notification icons. Each branch casts target and argument to the types it expects, so a kind
 * paired with the wrong objects fails with ClassCastException only when run() executes. Kinds 0
 * and 5 run a task and then always call scheduleNext on a SequentialExecutor, kind 13 prepares the
 * thread before running its task, and kind 14 completes a future from a Callable.
 */
package app.tasks

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.service.notification.NotificationListenerService
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.f5_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.MyNotificationService
import com.evrelix.statusbar.service.ui.statusbar.StatusBar
import com.evrelix.statusbar.service.ui.statusbar.widgets.NotificationIcons

import completion.CompletionHandle
import components.OptionalValueProvider
import components.PendingSet
import concurrent.PriorityThreadFactory
import concurrent.ScheduledResult
import app.data.StatusBarAppConfigEntity
import coroutine.DeliveryTarget
import delivery.DeliveryItem
import animation.StatusBarStyleSlide
import androidx.core.content.res.ResourcesCompat
import app.gesture.GestureController
import app.gesture.GestureType
import app.icons.IconListLayout
import inject.ValueProvider
import app.statusbar.StatusBarController
import app.text.TextBuilder
import app.notch.NotchManager
import app.color.StatusBarColorViewModel
import app.gesture2.TouchGestureListener
import base.BaseActivity

import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

class DispatchRunnable : Runnable {
        /**
         * Chooses the branch in run(); it is read on every call and never changes after
         * construction.
         */
        @JvmField val kind : Int
        @JvmField val target : Any?
        @JvmField val argument : Any?

        constructor(target: Any?, kind: Int, argument: Any?) {
            this.kind = kind
            this.target = target
            this.argument = argument
        }
        /**
         * Same three fields as the other constructor, with the parameter order swapped and target
         * typed as Runnable.
         */
        constructor(argument: Any?, target: Runnable, kind: Int) {
            this.kind = kind
            this.target = target
            this.argument = argument
        }

        /**
         * The null check and the add run under one lock on pendingSet. While resolvedValues is
         * still null the provider is queued in pendingProviders; once it exists the provider's
         * value is fetched right away and added to it.
         */
        private fun addProvider() {
            val pendingSet = target as PendingSet<Any?>
            val provider = argument as ValueProvider<Any?>
            synchronized(pendingSet) {
                val values = pendingSet.resolvedValues
                if (values == null) {
                    pendingSet.pendingProviders.add(provider)
                } else {
                    values.add(provider.get())
                }
            }
        }

        override fun run() {
            when(kind) {
                0 -> {
                  val task = target as Runnable
                  val executor = argument as SequentialExecutor
                  // Because of the finally, the executor is told to schedule its next step even
                  // when the task throws; the exception still propagates out of run().
                  try {
                      task.run()
                  } finally {
                      executor.scheduleNext()
                  }
                }
                1 -> UserMetadata.b(target as UserMetadata, argument as List<String?>)
                2 -> {
                    val controller = target as StatusBarController
                    val statusBar = argument as StatusBar
                    // A missing NotchManager instance passes a null cutout to onCutoutChanged
                    // rather than skipping the call.
                    val source = NotchManager.instance
                    controller.onCutoutChanged(source?.cutout)
                    val context = statusBar.context
                    // Reads the side padding from preferences under key_side_padding, falls back
                    // to the default_side_padding resource, and passes it through f5_2.g with the
                    // context.
                    val sidePadding = f5_2.g(
                        context,
                        TextBuilder.getPreferences(context, 0)
                            .getInt(
                                context.getString(R.string.key_side_padding),
                                context.resources.getInteger(R.integer.default_side_padding)
                            )
                    )
                    // The controller's status bar can be null, and then the padding is computed
                    // but not applied.
                    val bar = controller.statusBar
                    if (bar != null) {
                        bar.setSidePadding(sidePadding)
                    }
                }
                3 -> {
                    val scrollView = target as ScrollView
                    val dialog = argument as StatusBarStyleSlide
                    val layoutParams = scrollView.layoutParams
                    // Width is 90% of the container's current width, truncated: a 1000-px
                    // container gives 900. The cast below assumes the scroll view sits in a
                    // FrameLayout.
                    layoutParams.width = ((dialog.containerBinding.extra as FrameLayout).width * 0.9).toInt()
                    scrollView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    (scrollView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                }
                4 -> {
                    (target as DeliveryTarget).deliver(argument as DeliveryItem)
                }
                5 -> {
                    val executor = argument as SequentialExecutor
                    val task = target as Runnable
                    try {
                        task.run()
                    } finally {
                        executor.scheduleNext()
                    }
                }
                6 -> {
                    (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
                }
                7 -> {
                    val tracker = target as TouchGestureListener
                    val event = argument as MotionEvent
                    // The event is stored on the listener before the long-press gesture is
                    // dispatched through the holder's controller.
                    tracker.lastEvent = event
                    val callbackRef = tracker.holder
                    GestureController.dispatchGesture(callbackRef.controller as GestureController, GestureType.LONG_PRESS, event)
                }
                8 -> {
                    (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
                }
                9 -> {
                    val activity = argument as BaseActivity
                    // Saves a global config entry, enabled, with its method and both colours taken
                    // from default resources.
                    StatusBarColorViewModel.saveColorSettings(
                        StatusBarAppConfigEntity(
                            "ssb_config_global",
                            true,
                            activity.getString(R.string.default_status_bar_color_method),
                            activity.getColor(R.color.default_status_bar_accent_color),
                            activity.getColor(R.color.default_status_bar_background_color)
                        ),
                        activity
                    )
                }
                10 -> {
                    val container = target as IconListLayout
                    val icon = argument as AppCompatImageView
                    // The icon gets a square size of defaultIconSize and takes the container's
                    // gravity.
                    val params = FrameLayout.LayoutParams(container.defaultIconSize, container.defaultIconSize)
                    params.gravity = container.gravity
                    icon.layoutParams = params
                }
                11 -> {
                    val provider = target as OptionalValueProvider<Any?>
                    val newProvider = argument as ValueProvider<Any?>
                    // The provider can be supplied only once, while its delegate is still EMPTY.
                    // Under the lock the pending handler is taken and cleared and the delegate
                    // replaced. The handler is then called outside the lock with the new provider.
                    if (provider.delegate === OptionalValueProvider.EMPTY) {
                        val handler = synchronized(provider) {
                            val current = provider.handler
                            provider.handler = null
                            provider.delegate = newProvider
                            current
                        }
                        handler!!.handle(newProvider)
                    } else {
                        throw IllegalStateException("provide() can be called only once.")
                    }
                }
                12 -> addProvider()
                13 -> {
                    // Applies the factory's priority, and its StrictMode policy when one is set,
                    // to the current thread before running the task. Both settings stay on the
                    // thread afterwards.
                    val factory = argument as PriorityThreadFactory
                    val task = target as Runnable
                    Process.setThreadPriority(factory.priority)
                    val policy = factory.threadPolicy
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy)
                    }
                    task.run()
                }
                14 -> {
                    val callable = target as Callable<*>
                    val future = (argument as CompletionHandle).future as ScheduledResult<Any?>
                    // A returned value completes the future normally, and any Exception completes
                    // it exceptionally, so the failure is not thrown from run(). Throwables that
                    // are not Exceptions are not caught.
                    try {
                        future.complete(callable.call())
                    } catch (e: Exception) {
                        future.completeExceptionally(e)
                    }
                }
                else -> {
                    val service = target as MyNotificationService
                    val rankingMap = argument as NotificationListenerService.RankingMap
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so icon views added or
                    // removed during the loop do not cause ConcurrentModificationException.
                    for (icons in service.notificationIcons as CopyOnWriteArrayList<NotificationIcons>) {
                        icons.reorderIcons(rankingMap)
                    }
                }
            }
        }
    }
