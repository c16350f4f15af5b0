/*
 * Each instance wraps one object in mWrapped, picked by its constructor, and serves a different
 * interface role depending on it. Kind 0 holds a ContentInfo and answers the clip, source, flags
 * and toString calls. Other constructors hold a binder, a title view, an AppPickerActivity or a
 * ProfileInstallReceiver for the matching callbacks. Every method casts mWrapped to the one type
 * it needs, so callers must only call the methods that match how the instance was built.
 */
package app.compat2

import android.content.ClipData
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.profileinstaller.ProfileInstallReceiver
import app.applist.AppItem
import com.evrelix.statusbar.app.ui.common.widgets.IconCircle
import com.evrelix.statusbar.app.ui.gestures.lists.AppPickerActivity
import app.compat2.f_2
import ui.applist.ItemListener

internal class ContentInfoWrapper : f_2, d5.c_2, v8.b_2, y1.b_2, ItemListener {
    // Selects which wrapped object this instance serves
    private val kind: Int
    /**
     * Set once by a constructor; its runtime type decides which overridden methods can be called
     * without a cast failure.
     */
    private var mWrapped: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 leaves mWrapped null; any other kind starts with a fresh y4.w0_2 object.
        if (kind != 11) {
            val builder = y4.w0_2()
            mWrapped = builder
            // Adds a fixed entry to the builder's d collection right after creating it.
            builder.d.add("YOUR_TEST_DEVICE_ID")
        }
    }

    constructor(kind: Int, wrapped: Any?) {
        this.kind = kind
        mWrapped = wrapped
    }

    /**
     * Only the binder is kept, as kind 1, for use by i; the provider argument is not stored.
     */
    constructor(provider: t5.y0_2, binder: t5.c1_2) {
        kind = 1
        mWrapped = binder
    }

    constructor(card: CardView, iconCircle: IconCircle, title: TextView, subtitle: TextView) {
        // Kind 4 keeps the title view, which the price and value getters both return.
        kind = 4
        mWrapped = title
    }

    constructor(contentInfo: ContentInfo) {
        kind = 0
        mWrapped = contentInfo
    }

    /** The wrapped view of a binding role (kind 5: AdIconView's image view). */
    val value: Any?
        get() = mWrapped

    /** Kind 4 (DonateButton): the price text view. */
    val price: Any?
        get() = mWrapped

    /**
     * Gets a parcel from the binder's j(), passes it with request.a() to t5.b_2.c, then calls I0
     * with code 3; a RemoteException is handed to b5.g_2.e instead of being thrown.
     */
    override fun i(request: c4.x_2) {
        try {
            val binder = mWrapped as t5.c1_2
            val parcelable = request.a()
            val parcel = binder.j()
            t5.b_2.c(parcel, parcelable)
            binder.I0(parcel, 3)
        } catch (exception: RemoteException) {
            b5.g_2.e("", exception)
        }
    }

    override fun get(): Any? {
        return when (kind) {
            // Only kind 2 takes this branch; every other kind treats mWrapped as e.a_2 and passes
            // its r field on as a Context.
            2 -> t8.s0_2((mWrapped as v8.c_2).get() as t8.y0_2)
            else -> w8.a_2((mWrapped as e.a_2).r as Context)
        }
    }

    override fun e(): ContentInfo {
        return mWrapped as ContentInfo
    }

    override fun a(): ClipData {
        return (mWrapped as ContentInfo).clip
    }

    override fun g(): Int {
        return (mWrapped as ContentInfo).source
    }

    override fun b(): Int {
        return (mWrapped as ContentInfo).flags
    }

    override fun onItemClick(appItem: AppItem) {
        val appPickerActivity = mWrapped as AppPickerActivity
        // Mode 0 is Context.MODE_PRIVATE; the preferences file name comes from t1.w_2.a for this
        // activity.
        val sharedPreferences = appPickerActivity.getSharedPreferences(t1.w_2.a(appPickerActivity), 0)
        // Stores the picked package under the activity's per-type key; apply writes in the
        // background, so finishing right after does not wait for disk.
        sharedPreferences.edit().putString(appPickerActivity.prefKeyForType, appItem.packageName).apply()
        // -1 is Activity.RESULT_OK, telling the caller a choice was made.
        appPickerActivity.setResult(-1)
        appPickerActivity.finish()
    }

    override fun f(resultCode: Int, throwable: Any?) {
        // Code 9 and any code not listed map to an empty name.
        val resultCodeName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 are the error results and are logged with the throwable; throwable must be
        // a Throwable or null for this cast.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultCodeName, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultCodeName)
        }
        (mWrapped as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun toString(): String {
        // Only kind 0 gets the ContentInfoCompat form; other kinds use the default Object string.
        if (kind != 0) {
            return super.toString()
        }
        return "ContentInfoCompat{" + (mWrapped as ContentInfo) + "}"
    }
}
