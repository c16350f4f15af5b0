package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * Watches the activity being recreated. When the old instance is destroyed and then paused
 * without having been started again, its stop is queued at the front of the main thread, so the
 * old instance is stopped before the new one runs.
 */
class RecreateCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated, set from the main thread before the relaunch. */
    @JvmField
    var currentlyRecreatingToken: Any? = null

    private var activity: Activity? = activity
    private val recreatingHashCode = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) started = true
    }

    override fun onActivityPaused(activity: Activity) {
        if (destroyed && !stopQueued && !started && queueOnStop(activity)) {
            stopQueued = true
            currentlyRecreatingToken = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /** Queues the stop of [activity] when it is the instance being recreated. */
    private fun queueOnStop(activity: Activity): Boolean {
        return try {
            val token = ActivityRecreateHelper.tokenField.get(activity)
            if (token !== currentlyRecreatingToken || activity.hashCode() != recreatingHashCode) return false
            val activityThread = ActivityRecreateHelper.recordField.get(activity)
            ActivityRecreateHelper.handler.postAtFrontOfQueue {
                try {
                    val stop3 = ActivityRecreateHelper.stopMethod
                    if (stop3 != null) {
                        stop3.invoke(activityThread, token, false, "AppCompat recreation")
                    } else {
                        ActivityRecreateHelper.stopMethodCompat?.invoke(activityThread, token, false)
                    }
                } catch (e: RuntimeException) {
                    // The platform's own "Unable to stop" failure is passed on.
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) throw e
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }
            true
        } catch (t: Throwable) {
            Log.e("ActivityRecreator", "Exception while fetching field values", t)
            false
        }
    }
}
