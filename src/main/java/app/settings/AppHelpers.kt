/*
 * Static helpers for the app: typed readers for stored settings, a parser from stored action
 * strings to ActionType, readers for size-prefixed Parcel fields, tint and clickability helpers
 * for Material text-field icons, and small utilities for formatting, closing resources and
 * awaiting a task from a coroutine. Battery bar settings come from TextBuilder.getPreferences,
 * while gesture settings come from NumberFormatUtils.getPreferences; each getter falls back to a
 * resource default when the key is absent. Parcel reading uses a fixed call order:
 * readObjectHeader validates the header and returns the end offset, each field goes through
 * readSize so the cursor can be moved to the field's end, and enforceNoOverread checks the final
 * position against that end offset. Subclasses implement the abstract node operations at the
 * bottom, and the two callback hooks do nothing.
 */
package app.settings

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import app.audio.AudioCallbacks
import bar.BarAlignment as Alignment
import app.billing.BillingManager
import checks.Preconditions
import app.compat.SimpleCallbacks
import app.concurrent.RankUtils
import app.database.DatabaseBuilder
import exec.DirectExecutor
import app.gesture.ActionType
import app.ui.holder.TypedHolder
import parcel.ParcelException
import app.platform.PlatformVersion
import app.receiver.ScreenReceiver
import app.reflect.ThrowableReflection
import java.lang.AutoCloseable as CloseableResource
import app.billing.override.GestureContext
import app.slider.NumberFormatUtils
import app.tasks.ListenerEntry
import app.tasks.TransitionEvent
import app.text.TextBuilder
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.play_billing.h0_2
import com.google.android.gms.internal.play_billing.l0_2
import com.google.android.gms.internal.play_billing.m0
import com.google.android.gms.internal.play_billing.x0_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.evrelix.statusbar.R
import com.evrelix.statusbar.StatusApp
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AppHelpers : SimpleCallbacks {

    companion object {

        /**
         * The stored value, or the integer resource default when the key is absent, is passed
         * through f5_2.g together with the context before it is returned; getBatteryBarOffset does
         * the same.
         */
        fun getBatteryBarHeight(context: Context): Int {
            return f5_2.g(context, TextBuilder.getPreferences(context, 0).getInt(context.getString(R.string.key_battery_bar_height),
                context.resources.getInteger(R.integer.default_battery_bar_height)) )
        }

        /**
         * Returns the raw stored value with no conversion, unlike the height and offset getters;
         * getBatteryBarValueLow works the same way.
         */
        fun getBatteryBarValueHigh(context: Context): Int {
            return TextBuilder.getPreferences(context, 0)
                .getInt(context.getString(R.string.key_battery_bar_value_high), context.resources.getInteger(R.integer.default_battery_bar_value_high))
        }

        fun getBatteryBarValueLow(context: Context): Int {
            return TextBuilder.getPreferences(context, 0)
                .getInt(context.getString(R.string.key_battery_bar_value_low), context.resources.getInteger(R.integer.default_battery_bar_value_low))
        }

        fun getBatteryBarOffset(context: Context): Int {
            return f5_2.g(context, TextBuilder.getPreferences(context, 0).getInt(context.getString(R.string.key_battery_bar_offset),
                context.resources.getInteger(R.integer.default_battery_bar_offset)) )
        }

        /**
         * NumberFormatUtils.getBoolean receives the boolean resource id as the default and the
         * preference key, and reads the value from the battery bar store.
         */
        fun isBatteryBarUseLowHighColors(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_battery_bar_use_low_high_colors, TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_battery_bar_use_low_high_colors), )
        }

        /**
         * The stored string is mapped by parseAction, so a value that matches no action key
         * becomes ActionType.NONE; the other swipe, tap and long-press getters follow the same
         * pattern with their own keys and defaults.
         */
        fun getDoubleTapAction(context: Context): ActionType {
            val string =
                    NumberFormatUtils.getPreferences(context, context, 0)
                .getString(context.getString(R.string.key_double_tap_action), context.getString(R.string.default_action_double_tap)) as String?
            return parseAction(context, string!!)
        }

        /**
         * Reads from the gesture store, not the battery bar store; isVibrateOnGesture and
         * isGesturesEnabled read from it too.
         */
        fun isDragActionEnabled(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_action_drag,
                NumberFormatUtils.getPreferences(context, context, 0),
                context.getString(R.string.key_drag_action),
            )
        }

        /**
         * The default is an empty set, so with nothing stored the result is an empty array. Set
         * order is not fixed, so the array order is not guaranteed.
         */
        fun getGestureAppBlacklist(context: Context): Array<String> {
            return NumberFormatUtils.getPreferences(context, context, 0)
                .getStringSet(context.getString(R.string.key_gesture_app_blacklist), emptySet() )!!.toTypedArray()
        }

        fun getSwipeLeftAction(context: Context): ActionType {
            val string =
                NumberFormatUtils.getPreferences(context, context, 0)
                    .getString(context.getString(R.string.key_swipe_left_action), context.getString(R.string.default_action_swipe_left)) as String?
            return parseAction(context, string!!)
        }

        fun getLongPressAction(context: Context): ActionType {
            val string =
                    NumberFormatUtils.getPreferences(context, context, 0)
                .getString(context.getString(R.string.key_long_press_action), context.getString(R.string.default_action_long_press)) as String?
            return parseAction(context, string!!)
        }

        /**
         * Maps the stored position key to a code: none gives 0, left 1, right 2, left_right 3 and
         * all 4. Any other string falls out of both when blocks and also gives 0, so 0 covers both
         * "none" and "unrecognized".
         */
        fun getQuickExpandPosition(context: Context): Int {
            val string = NumberFormatUtils.getPreferences(context, context, 0)
                    .getString(context.getString(R.string.key_quick_expand_position), context.getString(R.string.default_quick_expand_position)) as String?
            when {
                (string!! != context.getString(R.string.key_quick_expand_position_none)) -> {
                    when {
                        (string == context.getString(R.string.key_quick_expand_position_left)) -> return 1
                        (string == context.getString(R.string.key_quick_expand_position_right)) -> return 2
                        (string == context.getString(R.string.key_quick_expand_position_left_right)) -> return 3
                        (string == context.getString(R.string.key_quick_expand_position_all)) -> return 4
                    }
                }
            }
            return 0
        }

        /**
         * Requires the Application to be a StatusApp whose controller.second holds a
         * BillingManager; otherwise a ClassCastException is thrown.
         */
        fun getAppComponent(application: Application): BillingManager {
            return (application as StatusApp).controller.second as BillingManager
        }

        fun getSwipeRightAction(context: Context): ActionType {
            val string =
                    NumberFormatUtils.getPreferences(context, context, 0)
                .getString(context.getString(R.string.key_swipe_right_action), context.getString(R.string.default_action_swipe_right)) as String?
            return parseAction(context, string!!)
        }

        fun isBatteryBarShownInFullscreen(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_battery_bar_show_in_fullscreen, TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_battery_bar_show_in_fullscreen), )
        }

        fun getSingleTapAction(context: Context): ActionType {
            val string =
                    NumberFormatUtils.getPreferences(context, context, 0)
                .getString(context.getString(R.string.key_single_tap_action), context.getString(R.string.default_action_single_tap)) as String?
            return parseAction(context, string!!)
        }

        fun isVibrateOnGesture(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_vibrate_on_gesture,
                NumberFormatUtils.getPreferences(context, context, 0),
                context.getString(R.string.key_vibrate_on_gesture))
        }

        /**
         * The lint suppression covers the registerReceiver call below API 33, which passes no
         * export flag.
         */
        @JvmStatic
        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        fun registerScreenReceiver(context: Context) {
            // The GestureContext singleton and its ScreenReceiver are created lazily on the first
            // call, and later calls reuse them.
            if (GestureContext.instance == null) {
                val registry = GestureContext()
                registry.receiver = ScreenReceiver()
                GestureContext.instance = registry
            }
            val state = GestureContext.instance!!

            // The registered flag makes repeated calls no-ops, so the same receiver is never
            // registered twice. The flag is set before the call, so it stays true even if
            // registration throws.
            if (state.registered) {
                return
            }
            state.registered = true
            // On API 33 and above, registration goes through AudioCallbacks.registerReceiver
            // instead of the platform overload used below it.
            val i = Build.VERSION.SDK_INT
            val receiver = state.receiver as ScreenReceiver
            if (i >= 33) {
                // The no-argument Handler() binds to the calling thread's Looper, so the caller
                // must be on a Looper thread and the receiver runs there.
                AudioCallbacks.registerReceiver(context, receiver, GestureContext.createIntentFilter(), Handler())
            } else {
                context.registerReceiver(receiver, GestureContext.createIntentFilter(), null, Handler())
            }
        }

        /**
         * Requires the field size to be exactly 4 bytes. Any nonzero int reads as true, so 0 gives
         * false and 1 or -1 gives true.
         */
        fun readBoolean(parcel: Parcel, i: Int): Boolean {
            enforceParcelSize(parcel, i, 4)
            return parcel.readInt() != 0
        }

        /**
         * The position is captured after readSize, which may itself consume an extended size int.
         * A size of 0 is encoded as null and nothing more is read.
         */
        fun readIBinder(parcel: Parcel, i: Int): IBinder? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val readStrongBinder = parcel.readStrongBinder()
            // Jumping to the recorded start plus the size puts the cursor at the next field,
            // whatever readStrongBinder consumed. The other read* helpers that return nullable
            // values use the same pattern.
            parcel.setDataPosition(dataPosition + size)
            return readStrongBinder
        }

        fun readInt(parcel: Parcel, i: Int): Int {
            enforceParcelSize(parcel, i, 4)
            return parcel.readInt()
        }

        /**
         * Longs must be declared with a size of exactly 8 bytes; otherwise enforceParcelSize
         * throws before anything is read.
         */
        fun readLong(parcel: Parcel, i: Int): Long {
            enforceParcelSize(parcel, i, 8)
            return parcel.readLong()
        }

        /**
         * For example, header 0x00080002 gives a size of 8 with no extra read, while 0xFFFF0002
         * makes the size come from the following int, which moves the parcel cursor forward by 4.
         */
        fun readSize(parcel: Parcel, i: Int): Int {
            // The size is kept in the high 16 bits, or in the next int when those bits are all set.
            return if ((i and -0x10000) != -0x10000) i shr 16 and 0xffff else parcel.readInt()
        }

        /**
         * Tints the icon only when it has a drawable and a stateful color list. Otherwise nothing
         * changes, and no existing tint is cleared.
         */
        fun updateIconStateTint(textInputLayout: TextInputLayout, iconView: CheckableImageButton, colorStateList: ColorStateList?) {
            val iconDrawable = iconView.drawable
            if (iconView.drawable != null && colorStateList != null && colorStateList.isStateful) {
                // The layout's drawable state is followed by the icon's own state in one array, so
                // getColorForState sees both. For example, a focused layout with a checked icon
                // matches a color entry for focused and checked.
                val iconState: IntArray = textInputLayout.getDrawableState()
                val iconViewState = iconView.getDrawableState()
                val iconStateSize = iconState.size
                val mergeState =
                    Arrays.copyOf(iconState, iconState.size + iconViewState.size)
                System.arraycopy(iconViewState, 0, mergeState, iconStateSize, iconViewState.size)
                val iconTintColor: Int = colorStateList.getColorForState(
                    mergeState, colorStateList.getDefaultColor()
                )
                // mutate() keeps the fixed tint off other drawables that share the same constant
                // state. The color is resolved once, so it does not follow later state changes
                // until this method runs again.
                val wrapped: Drawable = iconDrawable!!.mutate()
                wrapped.setTintList(ColorStateList.valueOf(iconTintColor))
                iconView.setImageDrawable(wrapped)
            }
        }

        /**
         * Math.round on a Float rounds half up: 2.5f gives 3 and -2.5f gives -2. The 0 is returned
         * only if Preconditions.fail returns normally for NaN.
         */
        fun roundToInt(x: Float): Int {
            if (!x.isNaN()) {
                return Math.round(x)
            }
            Preconditions.fail("Cannot round NaN value.")
            return 0
        }

        fun updateClickableState(
            button: CheckableImageButton, longClickListener: View.OnLongClickListener?
        ) {
            // The button stays focusable if either kind of listener is present, but it is
            // clickable and pressable only with a click listener. A long-click listener alone
            // gives a button that is focusable and long-clickable but not clickable.
            val hasClickListener: Boolean = button.hasOnClickListeners()
            val hasLongClickListeners = longClickListener != null
            val focusable = hasClickListener || hasLongClickListeners
            button.setFocusable(focusable)
            button.setClickable(hasClickListener)
            button.setPressable(hasClickListener)
            // Only whether the passed listener is null matters here; the method does not attach it
            // to the button.
            button.setLongClickable(hasLongClickListeners)
            // Accessibility importance follows focusability, so a button with no listeners is
            // hidden from accessibility services.
            button.setImportantForAccessibility(
                if (focusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        /**
         * Moves past an unwanted field without reading it. Because readSize may consume an
         * extended size int, the skip counts from the position after that int.
         */
        fun skipField(parcel: Parcel, i: Int) {
            val size = readSize(parcel, i)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * Reads the header int, then its size, so dataPosition marks where the object's body
         * starts, even when an extended size int was read.
         */
        fun readObjectHeader(parcel: Parcel): Int {
            val i = parcel.readInt()
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            // The low 16 bits are compared as a Char against HEADER; any other value means the
            // parcel is not positioned at an object header.
            if ((i and 0xffff).toChar() != HEADER) {
                val str = "Expected object header. Got 0x"
                val hexString = Integer.toHexString(i)
                throw ParcelException(str + hexString, parcel)
            }
            // end < dataPosition catches Int overflow from a huge size, and end > dataSize catches
            // a size past the data. The returned end is the value enforceNoOverread expects once
            // all fields are read.
            val end = size + dataPosition
            if (end < dataPosition || end > parcel.dataSize()) {
                val offsetError = "Size read is invalid start="
                val end2 = dataPosition

                throw ParcelException(offsetError + end2 + " end=" + end, parcel)
            }
            return end
        }

        // Marker in the low 16 bits of an object header
        private const val HEADER = '\u4f45'
        /**
         * Shifts indices 0 through 4 up by one to 1 through 5. Any other index, including
         * negatives, gives 0.
         */
        fun mapLegacyIndex(index: Int): Int {
            when (index) {
                0 -> return 1
                1 -> return 2
                2 -> return 3
                3 -> return 4
                4 -> return 5
                else -> return 0
            }
        }

        /**
         * A throwable cannot suppress itself, because Throwable.addSuppressed rejects that, so the
         * identity check skips the call.
         */
        fun addSuppressedThrowable(t: Throwable, suppressed: Throwable) {
            if (t !== suppressed) {
                val version = PlatformVersion.apiLevel
                // addSuppressed is called directly when the API level is unknown (null) or at
                // least 19. Below 19, the method is looked up through ThrowableReflection, and
                // nothing happens if it is absent.
                if (!(version != null && version < 19)) {
                    t.addSuppressed(suppressed)
                } else {
                    val strategy: Method? = ThrowableReflection.addSuppressedMethod
                    if (strategy != null) {
                        strategy.invoke(t, suppressed)
                    }
                }
            }
        }

        /**
         * Fills each %s in order with the next argument. Missing arguments leave the remaining %s
         * as written, and extra arguments are listed in brackets. For example, ("a %s b %s", 1)
         * gives "a 1 b %s", and ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
         */
        fun formatLenient(str: String, vararg objects: Any?): String {
            var tempIndexEndOfLastHole = 0
            var placeholderCount = 0
            // The capacity allows roughly 16 characters per argument; it is only a sizing hint.
            val builder = StringBuilder(str.length + 16 * objects.size)
            // tempIndexEndOfLastHole counts the arguments used so far, and placeholderCount is the
            // position in str just after the last %s matched.
            while (tempIndexEndOfLastHole < objects.size) {
                val placeholderStart: Int = str.indexOf("%s", placeholderCount)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(str, placeholderCount, placeholderStart)
                builder.append(lenientToString(objects[tempIndexEndOfLastHole]))
                placeholderCount = placeholderStart + 2
                tempIndexEndOfLastHole++
            }
            // Copies the text after the last %s that was filled. When there are no arguments, this
            // is the whole string unchanged.
            builder.append(str, placeholderCount, str.length)

            // Arguments left over after the placeholders run out are appended as a bracketed,
            // comma-separated list, so none are lost.
            if (tempIndexEndOfLastHole < objects.size) {
                builder.append(" [")
                builder.append(lenientToString(objects[tempIndexEndOfLastHole++]))
                while (tempIndexEndOfLastHole < objects.size) {
                    builder.append(", ")
                    builder.append(lenientToString(objects[tempIndexEndOfLastHole++]))
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Unlike updateIconStateTint, this always mutates the drawable and applies a tint list. A
         * non-stateful or null list is applied as given, so passing null clears the tint.
         */
        fun applyIconTint(
            textInputLayout: TextInputLayout, iconView: CheckableImageButton, iconTintList: ColorStateList?, iconTintMode: PorterDuff.Mode?
        ) {
            var iconDrawable = iconView.drawable
            if (iconDrawable != null) {
                iconDrawable = iconDrawable.mutate()
                // A stateful list is resolved to one color using the merged state of the layout
                // and then the icon, as in updateIconStateTint.
                if (iconTintList != null && iconTintList.isStateful) {
                    val iconState = textInputLayout.drawableState
                    val iconViewState: IntArray = iconView.drawableState
                    val iconStateSize = iconState.size
                    val mergeState =
                        Arrays.copyOf(iconState, iconState.size + iconViewState.size)
                    System.arraycopy(iconViewState, 0, mergeState, iconStateSize, iconViewState.size)
                    val iconTintColor = iconTintList.getColorForState(mergeState, iconTintList.defaultColor)
                    iconDrawable.setTintList(ColorStateList.valueOf(iconTintColor))
                } else {
                    iconDrawable.setTintList(iconTintList)
                }
                // A null mode leaves the drawable's current tint mode unchanged.
                if (iconTintMode != null) {
                    iconDrawable.setTintMode(iconTintMode)
                }
            }
            // mutate() may return a different instance, and only in that case is the view given
            // the new drawable.
            if (iconView.drawable !== iconDrawable) {
                iconView.setImageDrawable(iconDrawable)
            }
        }

        /**
         * Reads the size through readSize, so it can consume an extended size int, then requires
         * an exact match. For example, expected 4 with a size of 8 throws "Expected size 4 got 8
         * (0x8)".
         */
        fun enforceParcelSize(parcel: Parcel, i: Int, expected: Int) {
            val size = readSize(parcel, i)
            if (size != expected) {
                val hexString = Integer.toHexString(size)
                val expectedLength = expected.toString().length
                val size2 = size.toString().length
                // This only sets the StringBuilder's initial capacity from the digit counts and
                // fixed text lengths; it does not affect the message.
                val length = hexString.length + (expectedLength + 19 + size2 + 4) + 1
                val sb = StringBuilder(length).append("Expected size ").append(expected).append(" got ").append(size)
                throw ParcelException(sb.append(" (0x").append(hexString).append(")").toString(), parcel)
            }
        }

        /**
         * When the task has not completed yet, the call suspends and returns whatever the
         * continuation is resumed with. The exception, cancellation and result checks below run
         * only when the task was already complete at the time of the call.
         */
        suspend fun await(task: TransitionEvent): Any? {
            // If task is not complete, wait for completion
            if (!task.isComplete()) {
                return suspendCancellableCoroutine<Any?> { cont ->
                    val listener = ListenerEntry(DirectExecutor.INSTANCE, TypedHolder(25, cont))

                    // The listener wraps the continuation and runs on DirectExecutor.INSTANCE. It
                    // is queued before flushIfComplete is called, so the flush that call may
                    // trigger includes this listener.
                    task.listenerQueue.add(listener)
                    task.flushIfComplete()
                }
            }

            // If task failed, throw the exception
            val ex = task.getException()
            // Failure is checked before cancellation, so a task with a stored exception throws
            // that exception even if it is also marked canceled.
            if (ex != null) {
                throw ex
            }

            // If task was cancelled, throw cancellation exception
            if (task.canceled) {
                throw CancellationException("Task ${task} was cancelled normally.")
            }

            // Else, return result
            return task.getResult()
        }

        /**
         * With no pending exception, the resource is closed by matching its type in the order
         * listed, and the first match wins. If an exception is pending, errors from
         * NumberFormatUtils.close are attached to it as suppressed errors instead of replacing it.
         */
        fun closeFinally(resource: CloseableResource?, e: Throwable?) {
            when {
                (resource == null) -> return
                // Binding the resource as Any lets the when test types that AutoCloseable does not
                // cover, such as TypedArray and the media and DRM clients.
                e == null -> when (val closeable: Any = resource) {
                    is AutoCloseable -> closeable.close()
                    is ExecutorService -> RankUtils.close(closeable)
                    is TypedArray -> closeable.recycle()
                    is MediaMetadataRetriever -> closeable.release()
                    is MediaDrm -> closeable.release()
                    is DrmManagerClient -> closeable.release()
                    is ContentProviderClient -> closeable.release()
                    else -> throw IllegalArgumentException()
                }

                else -> try {
                    NumberFormatUtils.close(resource)
                } catch (e2: Throwable) {
                    addSuppressedThrowable(e, e2)
                }
            }
        }

        /**
         * Never throws from a toString failure. Instead it logs a warning and returns text like
         * "<java.lang.Object@1b6d3586 threw java.lang.RuntimeException>", built from the class
         * name and identity hash.
         */
        fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }
            return try {
                o.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString =
                    "${o.javaClass.name}@${Integer.toHexString(System.identityHashCode(o))}"
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        /**
         * Compares s with each action key string in order and returns the first match. Any
         * unmatched string, including one from an older or unknown key, gives ActionType.NONE, the
         * same result as the explicit none key.
         */
        fun parseAction(context: Context, s: String): ActionType {
            return when {
                s.equals(context.getString(R.string.key_action_none)) -> ActionType.NONE
                s.equals(context.getString(R.string.key_action_turn_off_screen)) -> ActionType.TURN_OFF_SCREEN
                s.equals(context.getString(R.string.key_action_open_app)) -> ActionType.OPEN_APP
                s.equals(context.getString(R.string.key_action_open_shortcut)) -> ActionType.OPEN_SHORTCUT
                s.equals(context.getString(R.string.key_action_screenshot)) -> ActionType.SCREENSHOT
                s.equals(context.getString(R.string.key_action_previous_app)) -> ActionType.PREVIOUS_APP
                s.equals(context.getString(R.string.key_action_next_app)) -> ActionType.NEXT_APP
                s.equals(context.getString(R.string.key_action_split_screen)) -> ActionType.SPLIT_SCREEN
                s.equals(context.getString(R.string.key_action_power_off_dialog)) -> ActionType.POWER_OFF_DIALOG
                s.equals(context.getString(R.string.key_action_back)) -> ActionType.BACK
                s.equals(context.getString(R.string.key_action_home)) -> ActionType.HOME
                s.equals(context.getString(R.string.key_action_recents)) -> ActionType.RECENTS
                s.equals(context.getString(R.string.key_action_torch)) -> ActionType.TORCH
                s.equals(context.getString(R.string.key_action_toggle_rotation)) -> ActionType.TOGGLE_ROTATION
                s.equals(context.getString(R.string.key_action_expand_notification)) -> ActionType.EXPAND_NOTIFICATIONS
                s.equals(context.getString(R.string.key_action_expand_quick_settings)) -> ActionType.EXPAND_QUICK_SETTINGS
                s.equals(context.getString(R.string.key_action_set_brightness)) -> ActionType.SET_BRIGHTNESS
                s.equals(context.getString(R.string.key_action_set_media_volume)) -> ActionType.SET_MEDIA_VOLUME
                s.equals(context.getString(R.string.key_action_set_ring_volume)) -> ActionType.SET_RING_VOLUME
                s.equals(context.getString(R.string.key_action_set_notification_volume)) -> ActionType.SET_NOTIFICATION_VOLUME
                s.equals(context.getString(R.string.key_action_set_alarm_volume)) -> ActionType.SET_ALARM_VOLUME
                s.equals(context.getString(R.string.key_action_set_voice_call_volume)) -> ActionType.SET_VOICE_CALL_VOLUME
                s.equals(context.getString(R.string.key_action_toggle_dnd)) -> ActionType.TOGGLE_DND
                else -> ActionType.NONE
            }
        }

        /**
         * Unlike enforceParcelSize, this compares i directly against expected and reads nothing
         * from the parcel. The message format is the same.
         */
        fun enforceSize(parcel: Parcel, i: Int, expected: Int) {
            if (i != expected) {
                val hexString = Integer.toHexString(i)
                val length = expected.toString().length
                val length2 = i.toString().length
                val length3 = hexString.length
                val length4 = length + 19 + length2 + 4 + length3 + 1
                val sb = StringBuilder(length4).append("Expected size ").append(expected).append(" got ").append(i)
                throw ParcelException(sb.append(" (0x").append(hexString).append(")").toString(), parcel)
            }
        }

        /**
         * Indices 0 through 3 map to FIT_XY, FIT_START, FIT_CENTER and FIT_END, and 5 and 6 map to
         * CENTER_CROP and CENTER_INSIDE. Index 4 and any unlisted value give CENTER.
         */
        fun toScaleType(index: Int): ImageView.ScaleType {
            when (index) {
                0 -> {
                    return ImageView.ScaleType.FIT_XY
                }

                1 -> {
                    return ImageView.ScaleType.FIT_START
                }

                2 -> {
                    return ImageView.ScaleType.FIT_CENTER
                }

                3 -> {
                    return ImageView.ScaleType.FIT_END
                }

                5 -> {
                    return ImageView.ScaleType.CENTER_CROP
                }

                6 -> {
                    return ImageView.ScaleType.CENTER_INSIDE
                }

                else -> {
                    return ImageView.ScaleType.CENTER
                }
            }
        }

        /**
         * The size is read before the position is recorded, and a size of 0 means null. After
         * parcel.readBundle, the cursor jumps to the start plus the size.
         */
        fun readBundle(parcel: Parcel, i: Int): Bundle? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + size)
            return bundle
        }

        /**
         * The creator builds the object from the parcel at the current position. The cursor then
         * moves to the field end, regardless of how much createFromParcel read.
         */
        fun readParcelable(parcel: Parcel, i: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(dataPosition + size)
            return parcelable
        }

        /**
         * A size of 0 means a null string. Otherwise the string is read and the cursor is set to
         * the start plus the size.
         */
        fun readString(parcel: Parcel, i: Int): String? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val readString = parcel.readString()
            parcel.setDataPosition(dataPosition + size)
            return readString
        }

        /**
         * A size of 0 gives null rather than an empty list, so an empty list and a missing one
         * stay distinct.
         */
        fun readStringArrayList(parcel: Parcel, i: Int): ArrayList<String>? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createStringArrayList = parcel.createStringArrayList()
            parcel.setDataPosition(dataPosition + size)
            return createStringArrayList
        }

        /**
         * The array elements are built with the given creator. As with the other readers, the
         * cursor ends at the start plus the size.
         */
        fun readTypedArray(parcel: Parcel, i: Int, creator: Parcelable.Creator<*>): Array<*>? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createTypedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + size)
            return createTypedArray
        }

        /**
         * This is the list form of readTypedArray: a size of 0 gives null, and the cursor is
         * repositioned after reading.
         */
        fun readTypedArrayList(parcel: Parcel, i: Int, creator: Parcelable.Creator<*>): ArrayList<*>? {
            val size = readSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val createTypedArrayList = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(dataPosition + size)
            return createTypedArrayList
        }

        /**
         * A null or blank name is rejected, and so is the special name ":memory:". The null
         * results are returned only if Preconditions.fail returns normally; any other name yields
         * a new DatabaseBuilder.
         */
        fun createDatabaseBuilder(context: Context, klass: Class<*>, name: String?): DatabaseBuilder? {
            return when {
                name.isNullOrBlank() -> {
                    Preconditions.fail("Cannot build a database with null or empty name." +
                            " If you are trying to create an in memory database, use Room" +
                            ".inMemoryDatabaseBuilder")
                    null
                }
                name == ":memory:" -> {
                    Preconditions.fail(
                        "Cannot build a database with the special name ':memory:'." +
                            " If you are trying to create an in memory database, use Room" +
                            ".inMemoryDatabaseBuilder")
                    null
                }
                else -> {
                    DatabaseBuilder(context, klass, name)
                }
            }
        }

        /**
         * True when the strings are equal, or when trimmed is one balanced pair of outer
         * parentheses whose trimmed content equals normalizedValue. For example, "( x )" matches
         * "x", but "(a)(b)" does not, because depth returns to 0 before the last character.
         */
        fun isParenthesizedEqual(trimmed: String, normalizedValue: String?): Boolean {
            if (trimmed == normalizedValue) return true
            if (trimmed.length == 0) return false

            var depth = 0
            // The return statements inside forEachIndexed are non-local because the lambda is
            // inline, so they end the whole method on the first bad character.
            trimmed.forEachIndexed { i, ch ->
                if (i == 0 && ch != '(') return false

                if (ch == '(') depth++
                else if (ch == ')') {
                    depth--
                    if (depth == 0 && i != trimmed.length - 1) return false
                }
            }

            // Unbalanced input, such as "((a)", is rejected here before the outer characters are
            // stripped.
            if (depth != 0) return false

            val stripped = trimmed
                .substring(1, trimmed.length - 1)
                .trim()

            return stripped.toString() == normalizedValue
        }

        /**
         * i is the end offset returned by readObjectHeader. The check fails if the fields read
         * stopped short of it or went past it.
         */
        fun enforceNoOverread(parcel: Parcel, i: Int) {
            if (parcel.dataPosition() != i) {
                val sb = StringBuilder(i.toString().length + 26).append("Overread allowed size end=")
                throw ParcelException(sb.append(i).toString(), parcel)
            }
        }

        /**
         * An empty collection gives " }". Otherwise each element goes on its own line, joined with
         * commas, with the block indented by prependIndent's default four spaces and followed by
         * "},".
         */
        fun toIndentedString(
            collection: Collection<*>
        ): String {
            return if (collection.isEmpty()) {
                " }"
            } else {
                (collection.joinToString(",\n", "\n", "\n").prependIndent() +
                    "},")
            }
        }

        fun isGesturesEnabled(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_enable_gestures,
                NumberFormatUtils.getPreferences(context, context, 0),
                context.getString(R.string.key_enable_gestures))
        }

        /**
         * Unknown stored values fall back to START (left).
         */
        fun getBatteryBarAlignment(context: Context): Alignment {
            // Only the left, center and right keys are recognized; any other stored string falls
            // back to START, like left.
            val string = TextBuilder.getPreferences(context, 0)
                .getString(context.getString(R.string.key_battery_bar_alignment),
                    context.getString(R.string.default_battery_bar_alignment) ) as String?

            return when {
                (string!!.equals(context.getString(R.string.key_battery_bar_alignment_left)))  -> Alignment.START
                (string.equals(context.getString(R.string.key_battery_bar_alignment_center))) -> Alignment.CENTER
                (string.equals(context.getString(R.string.key_battery_bar_alignment_right)) ) -> Alignment.END
                else -> Alignment.START
            }
        }

        fun isBatteryBarChargingAnimated(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_battery_bar_charging_animate, TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_battery_bar_charging_animate))
        }

        /**
         * The stored value is a color int. Without one, the color resource is resolved through the
         * context, so it follows the current configuration. The high and low color getters work
         * the same way.
         */
        fun getBatteryBarColor(context: Context): Int {
            return TextBuilder.getPreferences(context, 0)
                .getInt(context.getString(R.string.key_battery_bar_color), context.getColor(R.color.default_battery_bar_color))
        }

        fun getBatteryBarColorHigh(context: Context): Int {
            return TextBuilder.getPreferences(context, 0)
                .getInt(context.getString(R.string.key_battery_bar_color_high), context.getColor(R.color.default_battery_bar_color_high))
        }

        fun getBatteryBarColorLow(context: Context): Int {
            return TextBuilder.getPreferences(context, 0)
                .getInt(context.getString(R.string.key_battery_bar_color_low), context.getColor(R.color.default_battery_bar_color_low))
        }

        /**
         * The default for this switch comes from a boolean resource.
         */
        fun isBatteryBarEnabled(context: Context): Boolean {
            return NumberFormatUtils.getBoolean(context, R.bool.default_battery_bar_enabled, TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_battery_bar_enabled))
        }
    }

    /**
     * Abstract operations on the node types, which subclasses must implement. The cas methods
     * return whether the update was applied.
     */
    abstract fun casListeners(
        node: x0_2,
        expect: h0_2,
        update: h0_2
    ): Boolean

    abstract fun casValue(
        node: m0,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun getListeners(node: x0_2): h0_2

    abstract fun getWaiters(node: x0_2): l0_2

    abstract fun setNext(node: l0_2, next: l0_2?)
    abstract fun setThread(node: l0_2, thread: Thread?)
    abstract fun casNext(node: m0, expect: l0_2, update: l0_2): Boolean
    /**
     * The SimpleCallbacks hooks onStart and onEnd are empty here, so subclasses override them only
     * when they need to act.
     */
    override fun onStart() { }
    override fun onEnd() { }
}
