package recreate

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.content.res.Configuration
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * What recreating an activity below API 28 needs from the platform (DispatchRunnable id 8): the
 * activity's token and activity thread, and the thread's stop and relaunch methods. A method that
 * cannot be found is null.
 */
object ActivityRecreateHelper {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    /** Activity.mToken; reading it fails (inside the caller's try) when it cannot be found. */
    val tokenField: Field by lazy { Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true } }

    /** Activity.mMainThread, the activity's ActivityThread. */
    val recordField: Field by lazy { Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true } }

    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    @JvmField
    val stopMethod: Method? = find("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    /** ActivityThread.performStopActivity(IBinder, boolean), on older releases. */
    @JvmField
    val stopMethodCompat: Method? = find("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    /** ActivityThread.requestRelaunchActivity, used only on API 26 and 27. */
    @JvmField
    val method: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
        val b = Boolean::class.javaPrimitiveType!!
        find(
            "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, b, Configuration::class.java, Configuration::class.java, b, b,
        )
    } else {
        null
    }

    private fun find(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }
}
