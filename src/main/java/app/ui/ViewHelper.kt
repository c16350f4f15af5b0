/*
 * Bundles several unrelated callbacks into one class: a fling target for a NestedScrollView, a
 * ViewPager2 page advancer, an app-list click handler that requests a shortcut, keyboard hide and
 * show helpers, a map filler that boxes primitive arrays, a value provider and an event forwarder.
 * Each instance carries a numeric kind and an untyped target, and every method casts target to the
 * type it needs. The caller must therefore build the instance with a target that matches the
 * method it will call, or the cast throws. Only get and i branch on kind; the other methods ignore
 * it.
 */
package app.ui

import app.analytics.internal.j_2
import android.content.ActivityNotFoundException
import android.content.ClipDescription
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.view.ViewConfigurationCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import app.applist.AppItem
import app.slider.SoftInputTask
import ui.applist.ItemListener as ItemClickListener
import c4.x_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.gestures.lists.AppPickerActivity
import com.evrelix.statusbar.service.ui.indicator.IndicatorView
import app.status.ui.ComponentHost
import java.util.concurrent.ConcurrentHashMap
import app.ui.h
import s0.q
import ads.bridge.a1_2
import ads.bridge.z0
import t8.m0

class ViewHelper : DifferentialMotionFlingTarget, d5.c_2, v8.b_2, r0.i_2, q, ItemClickListener {

    /**
     * Chooses the branch in get and i, and the map type in the one-argument constructor. Kinds
     * that no branch names fall to the else cases.
     */
    @JvmField
    val kind: Int

    /**
     * This is the receiver for whichever behaviour the instance serves. It may be null:
     * hideKeyboard and requestViewFocus then do nothing, while the other methods fail on their
     * non-null casts.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 12 gets a plain HashMap, which is what putAllValues casts to, so that method needs
        // this constructor with kind 12. Any other kind gets a ConcurrentHashMap with initial
        // capacity 16, which rejects null keys and values.
        target = when (kind) {
            12 -> HashMap<String?, Any?>()
            else -> ConcurrentHashMap<Any, Any>(16)
        }
    }

    constructor(owner: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a kind-2 instance around a content item. The version check picks t0.f_2 from API 25
     * up and j_2 below it, and gives each the same uri, description and optional link.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, linkUri: Uri?) : this(
        2,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            t0.f_2(
                uri,
                clipDescription,
                linkUri
            )
        } else {
            j_2(
                uri,
                clipDescription,
                linkUri,
                28
            )
        }
    )

    /**
     * A zero velocity starts nothing and reports false. Otherwise the running scroll is stopped
     * first, and the float velocity is truncated toward zero for NestedScrollView.fling; for
     * example, -250.7f flings at -250.
     */
    override fun startDifferentialMotionFling(f: Float): Boolean {
        if (f == 0f) return false
        stopDifferentialMotionFling()
        (target as NestedScrollView).fling(f.toInt())
        return true
    }

    /**
     * Moves the pager held in host.quaternary to the page after the clicked pager's current item,
     * with smooth scrolling, but only while it accepts user input. If view is on page 2, the
     * secondary pager goes to 3. The event counts as handled either way.
     */
    override fun b(view: View): Boolean {
        val pager = view as ViewPager2
        val host = target as ComponentHost
        val next = pager.currentItem + 1
        val secondary = host.quaternary as ViewPager2
        if (secondary.isUserInputEnabled) {
            secondary.setCurrentItem(next, true)
        }
        return true
    }

    /**
     * Returns the vertical scroll factor for this view's context, negated. The compat helper
     * supplies the value on API levels that lack the platform getter.
     */
    override fun getScaledScrollFactor(): Float {
        val view = target as NestedScrollView
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(view.context), view.context)
    }

    override fun stopDifferentialMotionFling() {
        // A zero-distance smooth scroll replaces the running fling, which stops it.
        (target as NestedScrollView).smoothScrollBy(0, 0)
    }

    /**
     * Starts the chosen app's shortcut-creating activity for a result, with request code 1.
     * item.data must be a ResolveInfo, and the component is built from its package and class name,
     * so the intent reaches exactly that activity. A denied launch or a missing activity is logged
     * under the SuperStatusBar tag and recorded to Crashlytics instead of crashing; other
     * exceptions propagate.
     */
    override fun onItemClick(item: AppItem) {
        val activity = target as AppPickerActivity

        // Fails early when the shortcut manager is not initialised yet
        activity.shortcutManager
        val resolveInfo = item.data as ResolveInfo

        val shortcutIntent = Intent(Intent.ACTION_CREATE_SHORTCUT)
        val info = resolveInfo.activityInfo
        val cn = ComponentName(info.applicationInfo.packageName, info.name)
        shortcutIntent.component = cn

        try {
            activity.startActivityForResult(shortcutIntent, 1)
        } catch (e: SecurityException) {
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: ActivityNotFoundException) {
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Closes the soft keyboard for the target view's window, using its window token. Flag 0 hides
     * it however it was shown. A null target does nothing.
     */
    fun hideKeyboard() {
        val currentView = target as View?
        if (currentView != null) {
            val imm = currentView.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentView.windowToken, 0)
        }
    }

    // Copies the entries, boxing primitive arrays so every stored value has a supported type
    @Suppress("UNCHECKED_CAST")
    fun putAllValues(from: HashMap<*, *>) {
        // Entries are copied one at a time in the source map's iteration order. A rejected value
        // stops the copy, with earlier entries already stored and later ones skipped. An empty
        // source map never touches target.
        for (entry in from.entries) {
            // Keys must be String or null; any other key type throws ClassCastException here.
            val key = entry.key as String?
            val value = entry.value
            val values = target as HashMap<String?, Any?>
            // Null values are stored under their key without any type check.
            if (value == null) {
                values[key] = null
                continue
            }
            val type = value.javaClass
            // Boxed Boolean, Byte, Int, Long, Float and Double, String, and object arrays of these
            // pass through unchanged. The match is on the exact class, so Short, Char and their
            // arrays fall through to the checks below and are rejected.
            if (type != Boolean::class.javaObjectType && type != Byte::class.javaObjectType &&
                type != Int::class.javaObjectType && type != Long::class.javaObjectType &&
                type != Float::class.javaObjectType && type != Double::class.javaObjectType &&
                type != String::class.java && type != Array<Boolean>::class.java &&
                type != Array<Byte>::class.java && type != Array<Int>::class.java &&
                type != Array<Long>::class.java && type != Array<Float>::class.java &&
                type != Array<Double>::class.java && type != Array<String>::class.java
            ) {
                // Each primitive array is copied into a boxed array of the same length. For
                // example, intArrayOf(1, 2) is stored as an Integer[] holding 1 and 2, a type the
                // check above accepts.
                if (type == BooleanArray::class.java) {
                    val primitives = value as BooleanArray
                    val boxed = arrayOfNulls<Boolean>(primitives.size)
                    for (i in primitives.indices) {
                        boxed[i] = primitives[i]
                    }
                    values[key] = boxed
                    continue
                }
                if (type == ByteArray::class.java) {
                    val primitives = value as ByteArray
                    val boxed = arrayOfNulls<Byte>(primitives.size)
                    for (i in primitives.indices) {
                        boxed[i] = primitives[i]
                    }
                    values[key] = boxed
                    continue
                }
                if (type == IntArray::class.java) {
                    val primitives = value as IntArray
                    val boxed = arrayOfNulls<Int>(primitives.size)
                    for (i in primitives.indices) {
                        boxed[i] = primitives[i]
                    }
                    values[key] = boxed
                    continue
                }
                if (type == LongArray::class.java) {
                    val primitives = value as LongArray
                    val boxed = arrayOfNulls<Long>(primitives.size)
                    for (i in primitives.indices) {
                        boxed[i] = primitives[i]
                    }
                    values[key] = boxed
                    continue
                }
                if (type == FloatArray::class.java) {
                    val primitives = value as FloatArray
                    val boxed = arrayOfNulls<Float>(primitives.size)
                    for (i in primitives.indices) {
                        boxed[i] = primitives[i]
                    }
                    values[key] = boxed
                    continue
                }
                if (type == DoubleArray::class.java) {
                    val primitives = value as DoubleArray
                    val boxed = arrayOfNulls<Double>(primitives.size)
                    for (i in primitives.indices) {
                        boxed[i] = primitives[i]
                    }
                    values[key] = boxed
                    continue
                }
                // Any other type is passed with its key and class to t8.n_2.h, and the method
                // returns, leaving the remaining entries uncopied.
                t8.n_2.h("Key ", key, " has invalid type ", type)
                return
            }
            values[key] = value
        }
    }

    /**
     * Chooses a view to receive the soft keyboard. An ordinary target defers to whichever view in
     * its hierarchy already holds focus. A text-editor target, or one shown in a layout-editor
     * preview, requests focus and is used itself.
     */
    fun requestViewFocus() {
        // Acquire a view from target
        val view = target as View?
        if (view != null) {
            var viewAcquired: View?

            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                viewAcquired = view.rootView.findFocus()
            } else {
                view.requestFocus()
                viewAcquired = view
            }
            if (viewAcquired == null) {
                // No view has focus, fall back to the content view
                viewAcquired = view.rootView.findViewById(android.R.id.content)
            }

            // Only a view that has window focus can show the keyboard
            if (viewAcquired != null && viewAcquired.hasWindowFocus()) {
                // post runs SoftInputTask later on the view's UI thread instead of inside this
                // call; the 1 is handed to SoftInputTask unchanged.
                viewAcquired.post(SoftInputTask(viewAcquired, 1))
            }
        }
    }

    /**
     * Kind 0 reads a Context from target's provider and constructs a new h from h.u, that context
     * and a fixed name. Every other kind reads target's r, casts it to q7.g_2 and returns whatever
     * m0.a builds from it.
     */
    override fun get(): Any {
        when (kind) {
            0 -> {
                val context = (target as gc.a_2).get() as Context
                val schemaVersion: Int = h.u
                return h(schemaVersion, context, "com.google.android.datatransport.events")
            }
            else -> {
                val dependency = (target as e.a_2).r as q7.g_2
                return m0.a(dependency)
            }
        }
    }

    /**
     * Kind 3 expects an a1_2 target and passes 3 to I0; every other kind expects a z0 and passes
     * 4. The payload from event.a() is written into the parcel from proxy.j() before I0 sends it.
     * A RemoteException is logged through b5.g_2.e instead of being thrown.
     */
    override fun i(event: x_2) {
        when (kind) {
            3 -> try {
                val proxy: com.google.android.gms.internal.measurement.x_2 = target as a1_2
                val payload = event.a()
                val parcel = proxy.j()
                t5.b_2.c(parcel, payload)
                proxy.I0(parcel, 3)
            } catch (e: RemoteException) {
                b5.g_2.e("", e)
            }
            else -> try {
                val proxy: com.google.android.gms.internal.measurement.x_2 = target as z0
                val payload = event.a()
                val parcel = proxy.j()
                t5.b_2.c(parcel, payload)
                proxy.I0(parcel, 4)
            } catch (e: RemoteException) {
                b5.g_2.e("", e)
            }
        }
    }

    companion object {
        /**
         * Requires both the icon image and the text view inside view, checking icon first.
         * missingId moves to text only after icon is found, so a view lacking both reports icon.
         * On success, the helper has kind 8 and the view itself, cast to IndicatorView, as target.
         */
        @JvmStatic
        fun bind(view: View): ViewHelper {
            var missingId = R.id.icon
            if (q5.a_2.h(view, R.id.icon) as AppCompatImageView? != null) {
                missingId = R.id.text
                if (q5.a_2.h(view, R.id.text) as AppCompatTextView? != null) {
                    return ViewHelper(
                        8,
                        view as IndicatorView
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
