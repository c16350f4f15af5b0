/*
 * Routes broadcasts to one of several owners, chosen by kind when the receiver is built. Kind 0
 * handles the measurement service's batch and trigger actions, and kind 1 updates the main
 * screen's enable button. Kind 2 starts a ServiceStarter, and kinds 3 and 4 feed constraint
 * trackers. Any other kind handles the accessibility service's screen, unlock and clock
 * broadcasts. owner is cast to the type its kind expects, so pairing a kind with another owner
 * type fails with ClassCastException at the first broadcast. The receiver keeps no state of its
 * own between broadcasts.
 */
package app.analytics.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.statusbar.sheet.StatusBarOverlay
import app.touch.Task
import com.google.android.gms.internal.measurement.a8_2
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import compat.ServiceStarter
import java.util.Date

class AppBroadcastReceiver(
    val kind: Int,
    val owner: Any
) : BroadcastReceiver() {
    /**
     * The secondary constructor is the only one that fixes kind to 0, pairing it with an
     * AppMeasurementService owner.
     */
    constructor(service: AppMeasurementService) : this(0, service)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val service = owner as AppMeasurementService
                // A null intent or a null action is logged as an error and dropped, so no task is
                // posted for it.
                if (intent == null) {
                    AppMeasurementService.checkInitialized(service.logger)
                    service.logger.error.logMessage("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    AppMeasurementService.checkInitialized(service.logger)
                    service.logger.error.logMessage("App receiver called with null action")
                    return
                }
                when (action) {
                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        // checkInitialized runs before each access to logger and taskDispatcher,
                        // and the same pair of checks repeats in every branch below.
                        AppMeasurementService.checkInitialized(service.logger)
                        service.logger.info.logMessage("[sgtm] App Receiver notified batches are available")
                        AppMeasurementService.checkInitialized(service.taskDispatcher)
                        // Handling continues outside onReceive: a Task with code 8 is posted to
                        // the service's dispatcher.
                        service.taskDispatcher.post(Task(8, this))
                    }

                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        a8_2.a()
                        // While the TRIGGERS_AVAILABLE flag is off, trigger broadcasts end here
                        // without any log. Only with the flag on is Task 9 posted.
                        if (!service.flags.isEnabled(
                                null,
                                Internal.TRIGGERS_AVAILABLE
                            )
                        ) {
                            return
                        }
                        AppMeasurementService.checkInitialized(service.logger)
                        service.logger.info.logMessage("App receiver notified triggers are available")
                        AppMeasurementService.checkInitialized(service.taskDispatcher)
                        service.taskDispatcher.post(Task(9, service))
                    }

                    else -> {
                        // Any other action is only logged as an error.
                        AppMeasurementService.checkInitialized(service.logger)
                        service.logger.error.logMessage("App receiver called with unknown action")
                    }
                }
            }

            1 -> {
                val action = intent!!.action
                if (action != null && action == "ssb_service_changed") {
                    val serviceEnabled = intent.getBooleanExtra("extra_boolean", false)
                    val activity = this.owner as MainActivity
                    // The extra defaults to false when absent. The button changes only when that
                    // value differs from what the activity shows, so repeated broadcasts with the
                    // same value do nothing.
                    if (serviceEnabled != activity.isButtonActive) {
                        activity.updateEnableButton(serviceEnabled)
                    }
                }
            }

            2 -> {
                (owner as ServiceStarter).start()
            }

            3 -> {
                // A null intent is ignored, and only real intents reach the tracker.
                if (intent != null) {
                    (owner as BroadcastReceiverConstraintTracker<*>).onBroadcastReceive(intent)
                }
            }

            4 -> {
                if (intent == null || intent.action == null) {
                    return
                }
                if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network broadcast received")
                    @Suppress("UNCHECKED_CAST")
                    val networkMonitor = owner as ConstraintTracker<NetworkState>
                    // The broadcast only triggers a fresh read. The new state comes from
                    // readSystemState, not from the intent's extras.
                    networkMonitor.state = networkMonitor.readSystemState()
                }
            }

            else -> {
                val myAccessibilityService = owner as MyAccessibilityService
                val stateListeners = myAccessibilityService.stateListeners
                val action = intent!!.action
                if (action != null) {
                    when (action) {
                        "android.intent.action.SCREEN_ON" -> {
                            stateListeners.forEach {
                                // When the screen turns on, the bar is hidden while the keyguard
                                // is locked and shown otherwise. keyguardManager must be set, or
                                // the !! throws.
                                it.setVisibleState(myAccessibilityService.keyguardManager!!.isKeyguardLocked)
                            }
                        }

                        "android.intent.action.TIME_TICK" -> {
                            // Any null in this chain ends the tick silently. For example, there is
                            // no overlay yet, or gestureController was dropped by
                            // setGestureMode(false). Otherwise the clock text gets the current
                            // time in the controller's format.
                            val instance = StatusBarOverlay.instance ?: return
                            val gestureController = instance.gestureController ?: return
                            val clockView = gestureController.clockView ?: return
                            clockView.text = (gestureController.timeFormat ?: return).format(Date())
                        }
                        
                        "android.intent.action.SCREEN_OFF" -> {
                           // Screen off hides the bar for every listener. It stays hidden until
                           // SCREEN_ON without a lock, or USER_PRESENT after unlocking, passes
                           // false.
                           stateListeners.forEach {
                               it.setVisibleState(true)
                           }
                        }
                        "android.intent.action.USER_PRESENT" -> {
                            stateListeners.forEach {
                                it.setVisibleState(false)
                            }
                        }
                    }
                }
            }
        }
    }
}
