/*
 * Reads the ticker's settings from shared preferences, falling back to defaults held in resources.
 * It also gathers static helpers for theme attributes, byte escaping, coroutine channels,
 * collection builders, Kotlin class lookup, Bundle packing, permission and app-op checks, and
 * RecyclerView scrollbar math. Every preference getter takes a Context and resolves its key and
 * default through that context's resources. Each then reads from the store returned by
 * TextBuilder.getPreferences, so no value is cached between calls. The instance side keeps only
 * view-alpha helpers, which share one companion flag, and abstract callbacks that subclasses must
 * implement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.Process
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.adview.Payload
import ads.bridge.BridgeMessage
import appearance.ColorMode
import appearance.PriorityLevel
import kotlin.collections.builders.SetBuilder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import checks.Preconditions
import com.google.android.gms.internal.measurement.z4_2
import com.google.android.gms.internal.play_billing.j1_2
import com.evrelix.statusbar.R
import errors.ErrorReporter
import java.io.Serializable
import java.lang.reflect.Field
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.Pair
import kotlin.reflect.KClass
import settings.BooleanPrefs
import signals.Signal
import app.text.TextBuilder

abstract class TickerPrefs {

    companion object {

        /**
         * Shared by getViewAlpha and setViewAlpha across all instances; it starts true and is only
         * ever set to false, after the first NoSuchMethodError, so later calls go straight to
         * View.alpha.
         */
        @JvmField
        var viewAlphaSupported = true

        @JvmField
        var reflectedAlphaField: Field? = null

        @JvmField
        var fieldLookupDone = false

        @JvmStatic
        fun isShowInFullscreen(context: Context): Boolean {
            // Boolean settings go through BooleanPrefs.read with the bool resource id as the
            // default; isTapToOpen, isUnderStatusBar and isEnabled follow the same pattern with
            // their own keys.
            return BooleanPrefs.read(
                context,
                R.bool.default_ticker_show_in_fullscreen,
                TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_ticker_show_in_fullscreen)
            )
        }

        @JvmStatic
        fun getFirstLineDelay(context: Context): Float {
            val preferences = TextBuilder.getPreferences(context, 0)
            val key = context.getString(R.string.key_ticker_first_line_delay)
            val resources = context.getResources()
            val typedValue = TypedValue()
            // Resolves the dimen resource with references followed and reads it as a float; that
            // float is used only when the key is absent, so a saved value always wins.
            resources.getValue(R.dimen.default_ticker_first_line_delay, typedValue, true)
            return preferences.getFloat(key, typedValue.getFloat())
        }

        @JvmStatic
        fun getTickerSpeed(context: Context): Float {
            val resources = context.getResources()
            val typedValue = TypedValue()
            resources.getValue(R.dimen.default_ticker_speed, typedValue, true)
            // Returns the resource default divided by the stored value, so a larger stored speed
            // gives a smaller result: with a default of 1.0 and a stored 2.0 the result is 0.5,
            // and with nothing stored it is 1.0 for any non-zero default. A stored 0 yields
            // positive infinity under float division instead of an exception.
            return typedValue.getFloat() / TextBuilder.getPreferences(context, 0)
                .getFloat(context.getString(R.string.key_ticker_speed), typedValue.getFloat())
        }

        @JvmStatic
        fun hasWriteSecureSettings(context: Context): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as not held.
            return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_SECURE_SETTINGS") == 0
        }

        @JvmStatic
        fun resolveAttribute(context: Context, attr: Int): TypedValue? {
            val typedValue = TypedValue()
            // Passing true follows references, so an attribute that points at another resource
            // yields the final value; null means the theme has no value for attr, and each caller
            // picks its own fallback.
            return if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
                typedValue
            } else {
                null
            }
        }

        @JvmStatic
        fun resolveBoolean(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val value = resolveAttribute(context, attr)
            // 18 is TypedValue.TYPE_INT_BOOLEAN; an attribute of any other type, such as a plain
            // integer, is ignored and the default returned even though the theme defines it.
            if (value != null && value.type == 18) {
                return value.data != 0
            }
            return defaultValue
        }

        @JvmStatic
        fun getMinTouchTargetSize(context: Context): Int {
            val findViewById = resolveAttribute(context, R.attr.minTouchTargetSize)
            // 5 is TypedValue.TYPE_DIMENSION, converted to pixels with the current display
            // metrics; otherwise the library dimen is used. toInt truncates, so 47.9 px becomes
            // 47.
            val dimension = if (findViewById != null && findViewById.type == 5)
                findViewById.getDimension(context.getResources().getDisplayMetrics())
            else
                context.getResources().getDimension(R.dimen.mtrl_min_touch_target_size)
            return dimension.toInt()
        }

        @JvmStatic
        fun resolveOrThrow(attr: Int, context: Context, componentName: String): TypedValue {
            // Unlike resolveAttribute, a missing theme value is fatal here: the message names
            // componentName and the attribute's resource name, and IllegalArgumentException is
            // thrown instead of returning null.
            val value = resolveAttribute(context, attr)
            if (value == null) {
                val message = String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)
                )
                throw IllegalArgumentException(message)
            }
            return value
        }

        // Escapes the bytes the way C string literals are written; other non-printables become octal escapes.
        @JvmStatic
        fun escapeProtoBytes(bytes: j1_2): String {
            val sb = StringBuilder(bytes.e())
            for (i in 0 until bytes.e()) {
                // The double quote, single quote and backslash each get a backslash, the seven
                // control codes listed get their letter escapes, and printable ASCII from 32 to
                // 126 is copied unchanged.
                val code = bytes.a(i).toInt()
                if (code != 34) {
                    if (code != 39) {
                        if (code != 92) {
                            when (code) {
                                7 -> sb.append("\\a")
                                8 -> sb.append("\\b")
                                9 -> sb.append("\\t")
                                10 -> sb.append("\\n")
                                11 -> sb.append("\\v")
                                12 -> sb.append("\\f")
                                13 -> sb.append("\\r")
                                else -> {
                                    // Anything else becomes three octal digits, the first limited
                                    // to two bits: 200 gives 3, 1 and 0, written as backslash 310.
                                    // A negative value is below 32 as well and only its low eight
                                    // bits are printed, so -56 and 200 give the same escape.
                                    if (code < 32 || code > 126) {
                                        sb.append('\\')
                                        sb.append((((code ushr 6) and 3) + 48).toChar())
                                        sb.append((((code ushr 3) and 7) + 48).toChar())
                                        sb.append(((code and 7) + 48).toChar())
                                    } else {
                                        sb.append(code.toChar())
                                    }
                                }
                            }
                        } else {
                            sb.append("\\\\")
                        }
                    } else {
                        sb.append("\\'")
                    }
                } else {
                    sb.append("\\\"")
                }
            }
            return sb.toString()
        }

        // Picks the queue for the requested capacity; bit 2 of the mask resets the overflow policy to SUSPEND.
        @JvmStatic
        fun createChannel(capacity: Int, bufferOverflow: Int, onBufferOverflow: BufferOverflow): Channel<Any?>? {
            // When that bit is set the onBufferOverflow argument is ignored, so createChannel(5,
            // 2, DROP_OLDEST) builds BufferedChannel(5).
            val onOver = if ((bufferOverflow and 2) != 0) BufferOverflow.SUSPEND else onBufferOverflow
            // -2 is Channel.BUFFERED: SUSPEND gets the default capacity, while any drop policy
            // gets a one-slot ConflatedBufferedChannel with that policy, so createChannel(-2, 0,
            // DROP_LATEST) holds one element.
            if (capacity == -2) {
                return if (onOver == BufferOverflow.SUSPEND) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY) else ConflatedBufferedChannel(1, onOver)
            }
            // -1 is Channel.CONFLATED, which accepts only SUSPEND as the requested policy and then
            // drops the oldest of one slot; any other policy goes to Preconditions.fail and, if
            // that returns, the result is null.
            if (capacity == -1) {
                if (onOver == BufferOverflow.SUSPEND) {
                    return ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                }
                Preconditions.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                return null
            }
            // 0 is Channel.RENDEZVOUS: with SUSPEND there is no buffer at all, and with a drop
            // policy it becomes the same one-slot conflated channel as the -2 case.
            if (capacity == 0) {
                return if (onOver == BufferOverflow.SUSPEND) BufferedChannel(0) else ConflatedBufferedChannel(1, onOver)
            }
            // Channel.UNLIMITED ignores the overflow policy, since an unbounded buffer never
            // overflows.
            if (capacity == Integer.MAX_VALUE) {
                return BufferedChannel(Integer.MAX_VALUE)
            }
            // Any other capacity keeps its size, e.g. 8 with DROP_OLDEST gives
            // ConflatedBufferedChannel(8, DROP_OLDEST).
            return if (onOver == BufferOverflow.SUSPEND) BufferedChannel(capacity) else ConflatedBufferedChannel(capacity, onOver)
        }

        /**
         * Only sets created by the standard library's set builder are accepted; any other
         * MutableSet, such as a plain HashSet, fails the cast with ClassCastException.
         */
        @JvmStatic
        fun build(set: MutableSet<Any?>): Set<Any?> {
            // The backing store is sealed even when the shared empty instance is returned instead
            // of the given set.
            return (set as SetBuilder<Any?>).build()
        }

        // Seals a list made by createListBuilder: the list itself when it has elements, else the
        // shared empty list.
        @JvmStatic
        fun getNonEmptyOrEmpty(builder: MutableList<Any?>): List<Any?> {
            // A ListBuilder is sealed through its own build; any other non-empty list is returned
            // as the same object, so later changes by the caller show through the result.
            if (builder is kotlin.collections.builders.ListBuilder<Any?>) return builder.build()
            return if (builder.isEmpty()) emptyList() else builder
        }

        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minCapacity is reported as a count beyond MAX_VALUE and stops with
            // AssertionError before any arithmetic.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by half plus one, so 10 becomes 16. If that is still short, minCapacity is
            // rounded up to a power of two: highestOneBit(39) is 32, shifted to 64, so
            // expandedCapacity(10, 40) returns 64, while a minCapacity of exactly 32 stays 32.
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // Int overflow in either formula makes the result negative, which is clamped to
            // MAX_VALUE; oldCapacity 1,500,000,000 gives 2,250,000,001, which wraps and so returns
            // MAX_VALUE.
            if (newCapacity < 0) {
                return Integer.MAX_VALUE
            }
            return newCapacity
        }

        @JvmStatic
        fun getJavaClass(type: KClass<*>): Class<*> {
            // jClass is the Java class exactly as the KClass wraps it, so Int::class gives the
            // primitive int; the cast throws for KClass implementations that are not class based.
            return (type as ClassBasedDeclarationContainer).jClass
        }

        // Maps primitive classes to their boxed counterparts.
        @JvmStatic
        fun getJavaObjectType(type: KClass<*>): Class<*> {
            val jClass = (type as ClassBasedDeclarationContainer).jClass
            // Only primitive classes are remapped, e.g. Int::class gives java.lang.Integer instead
            // of int; reference and array types come back unchanged.
            if (jClass.isPrimitive) {
                when (jClass.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                }
            }
            return jClass
        }

        @JvmStatic
        fun getDynamicColours(context: Context, str: String): ColorMode {
            // Matching is by string equality against resource strings, and a stored value that
            // matches none falls back to NONE, the same result as the explicit none key.
            if (str == context.getString(R.string.key_ticker_dynamic_colours_none)) {
                return ColorMode.NONE
            }
            if (str == context.getString(R.string.key_ticker_dynamic_colours_match_current_app)) {
                return ColorMode.CURRENT_APP
            }
            if (str == context.getString(R.string.key_ticker_dynamic_colours_match_notifying_app)) {
                return ColorMode.NOTIFYING_APP
            }
            if (str == context.getString(R.string.key_ticker_dynamic_colours_match_current_app_brighter)) {
                return ColorMode.CURRENT_APP_BRIGHTER
            }
            if (str == context.getString(R.string.key_ticker_dynamic_colours_match_notifying_app_brighter)) {
                return ColorMode.NOTIFYING_APP_BRIGHTER
            }
            return ColorMode.NONE
        }

        @JvmStatic
        fun getDynamicColoursMode(context: Context): ColorMode {
            // Reads the stored key, defaulting to the resource default string, and maps it through
            // getDynamicColours, so an unknown stored value also ends as NONE.
            return getDynamicColours(context, TextBuilder.getPreferences(context, 0)
                .getString(
                    context.getString(R.string.key_ticker_dynamic_colours),
                    context.getString(R.string.default_ticker_dynamic_colours)
                )!!
            )
        }

        @JvmStatic
        fun getAccentColor(context: Context): Int {
            // Colours are stored as ints; the resource default is resolved through
            // Context.getColor on each call and used only when nothing is saved.
            return TextBuilder.getPreferences(context, 0)
                .getInt(
                    context.getString(R.string.key_ticker_accent_color),
                    context.getColor(R.color.default_ticker_accent_color)
                )
        }

        @JvmStatic
        fun getBackgroundColor(context: Context): Int {
            return TextBuilder.getPreferences(context, 0)
                .getInt(
                    context.getString(R.string.key_ticker_background_color),
                    context.getColor(R.color.default_ticker_background_color)
                )
        }

        @JvmStatic
        fun getMaxLines(context: Context): Int {
            // The count is stored as a string and parsed on every call; a non-numeric value throws
            // NumberFormatException instead of falling back to the default.
            return Integer.parseInt(
                TextBuilder.getPreferences(context, 0).getString(
                    context.getString(R.string.key_ticker_max_lines),
                    context.getString(R.string.default_ticker_max_lines)
                )!!
            )
        }

        @JvmStatic
        fun getBlacklist(context: Context): Array<String> {
            // With no saved set the default is empty, which gives an empty array.
            return TextBuilder.getPreferences(context, 0).getStringSet(context.getString(R.string.key_ticker_blacklist), emptySet())!!.toTypedArray()
        }

        @JvmStatic
        fun getCategoryBlacklist(context: Context): HashSet<String> {
            // The stored keys, or the default array when nothing is saved, are translated into
            // category names. Only the alarm and call keys produce "alarm" and "call", and any
            // other entry is dropped, so a set holding the alarm key and an unknown key gives
            // {"alarm"}.
            return TextBuilder.getPreferences(context, 0).getStringSet(
                context.getString(R.string.key_ticker_category_blacklist),
                context.getResources().getStringArray(R.array.ticker_category_blacklist_defaults).toSet()
            )?.let {
                val hashSet = HashSet<String>()
                for (s in it) {
                    if (s == context.getString(R.string.key_notification_category_alarm)) {
                        hashSet.add("alarm")
                    } else if (s == context.getString(R.string.key_notification_category_call)) {
                        hashSet.add("call")
                    }
                }
                // This return exits getCategoryBlacklist itself from inside the inline let, so the
                // new set is the function's result.
                return hashSet
            }!!
        }

        @JvmStatic
        fun isTapToOpen(context: Context): Boolean {
            return BooleanPrefs.read(
                context,
                R.bool.default_ticker_tap_to_open,
                TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_ticker_tap_to_open)
            )
        }

        @JvmStatic
        fun isUnderStatusBar(context: Context): Boolean {
            return BooleanPrefs.read(
                context,
                R.bool.default_ticker_under_status_bar,
                TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_ticker_position_under_status_bar)
            )
        }

        @JvmStatic
        fun getTickerType(context: Context): String {
            // The raw stored string is returned without checking it against any known type.
            return TextBuilder.getPreferences(context, 0).getString(
                context.getString(R.string.key_ticker_type),
                context.getString(R.string.default_ticker_type)
            )!!
        }

        @JvmStatic
        fun getNotificationImportance(context: Context): PriorityLevel {
            val string = TextBuilder.getPreferences(context, 0).getString(
                context.getString(R.string.key_ticker_notification_importance_level),
                context.getString(R.string.default_ticker_notification_importance_level)
            )!!
            // The normal key maps to DEFAULT, and any unrecognised string falls back to HIGH, not
            // DEFAULT.
            return if (string == context.getString(R.string.key_ticker_notification_importance_min)) {
                PriorityLevel.MIN
            } else if (string == context.getString(R.string.key_ticker_notification_importance_low)) {
                PriorityLevel.LOW
            } else if (string == context.getString(R.string.key_ticker_notification_importance_normal)) {
                PriorityLevel.DEFAULT
            } else if (string == context.getString(R.string.key_ticker_notification_importance_high)) {
                PriorityLevel.HIGH
            } else if (string == context.getString(R.string.key_ticker_notification_importance_max)) {
                PriorityLevel.MAX
            } else {
                PriorityLevel.HIGH
            }
        }

        @JvmStatic
        fun isEnabled(context: Context): Boolean {
            return BooleanPrefs.read(
                context,
                R.bool.default_ticker_enabled,
                TextBuilder.getPreferences(context, 0),
                context.getString(R.string.key_ticker_enabled)
            )
        }

        @JvmStatic
        fun toBundle(vararg pairs: Pair<*, *>): Bundle? {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                // Keys are cast to String, so a non-string key throws ClassCastException; a null
                // value is stored through putString, which keeps the key with a null value.
                val key = pair.first as String?
                val value = pair.second
                // The first matching branch wins, so order matters. Bundle and CharSequence come
                // before Parcelable because a Bundle is also Parcelable, and every array branch
                // comes before Serializable because Java arrays are Serializable. Kotlin checks
                // such as is Int also match boxed values.
                when {
                    value == null -> bundle.putString(key, null)
                    value is Boolean -> bundle.putBoolean(key, value)
                    value is Byte -> bundle.putByte(key, value)
                    value is Char -> bundle.putChar(key, value)
                    value is Double -> bundle.putDouble(key, value)
                    value is Float -> bundle.putFloat(key, value)
                    value is Int -> bundle.putInt(key, value)
                    value is Long -> bundle.putLong(key, value)
                    value is Short -> bundle.putShort(key, value)
                    value is Bundle -> bundle.putBundle(key, value)
                    value is CharSequence -> bundle.putCharSequence(key, value)
                    value is Parcelable -> bundle.putParcelable(key, value)
                    value is BooleanArray -> bundle.putBooleanArray(key, value)
                    value is ByteArray -> bundle.putByteArray(key, value)
                    value is CharArray -> bundle.putCharArray(key, value)
                    value is DoubleArray -> bundle.putDoubleArray(key, value)
                    value is FloatArray -> bundle.putFloatArray(key, value)
                    value is IntArray -> bundle.putIntArray(key, value)
                    value is LongArray -> bundle.putLongArray(key, value)
                    value is ShortArray -> bundle.putShortArray(key, value)
                    value is Array<*> -> {
                        // The runtime component type decides, not the element contents:
                        // arrayOf<Any>("a") has component Object, which matches none of the
                        // branches, so the call fails. String is tested before CharSequence so
                        // that a String array goes to putStringArray.
                        val valueType = value.javaClass.componentType
                        when {
                            Parcelable::class.java.isAssignableFrom(valueType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArray(key, value as Array<out Parcelable>)
                            }
                            String::class.java.isAssignableFrom(valueType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putStringArray(key, value as Array<out String>)
                            }
                            CharSequence::class.java.isAssignableFrom(valueType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putCharSequenceArray(key, value as Array<out CharSequence>)
                            }
                            Serializable::class.java.isAssignableFrom(valueType) -> {
                                bundle.putSerializable(key, value as Serializable)
                            }
                            else -> {
                                // On an unsupported type the problem is passed to
                                // ErrorReporter.reportIllegalValue and null is returned, so no
                                // partly filled Bundle reaches the caller.
                                ErrorReporter.reportIllegalValue("Illegal value array type ", valueType.getCanonicalName(), " for key \"", key, 34)
                                return null
                            }
                        }
                    }
                    // IBinder, Size and SizeF are reached only for objects that are not
                    // Serializable.
                    value is Serializable -> bundle.putSerializable(key, value)
                    value is IBinder -> bundle.putBinder(key, value)
                    value is Size -> bundle.putSize(key, value)
                    value is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        ErrorReporter.reportIllegalValue("Illegal value type ", value!!::class.java.canonicalName, " for key \"", key, 34)
                        return null
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun escapeMeasurementBytes(bytes: z4_2): String {
            // Applies escaping identical to escapeProtoBytes, branch for branch, so both produce
            // the same text for the same values.
            val sb = StringBuilder(bytes.c())
            for (i in 0 until bytes.c()) {
                val code = bytes.a(i).toInt()
                if (code != 34) {
                    if (code != 39) {
                        if (code != 92) {
                            when (code) {
                                7 -> sb.append("\\a")
                                8 -> sb.append("\\b")
                                9 -> sb.append("\\t")
                                10 -> sb.append("\\n")
                                11 -> sb.append("\\v")
                                12 -> sb.append("\\f")
                                13 -> sb.append("\\r")
                                else -> {
                                    if (code < 32 || code > 126) {
                                        sb.append('\\')
                                        sb.append((((code ushr 6) and 3) + 48).toChar())
                                        sb.append((((code ushr 3) and 7) + 48).toChar())
                                        sb.append(((code and 7) + 48).toChar())
                                    } else {
                                        sb.append(code.toChar())
                                    }
                                }
                            }
                        } else {
                            sb.append("\\\\")
                        }
                    } else {
                        sb.append("\\'")
                    }
                } else {
                    sb.append("\\\"")
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun requireNotNullWithMessage(t: Any?, str: String?) {
            // Non-null values return at once; a null passes str to ErrorReporter.reportNull, and
            // what that call does decides whether the caller continues.
            if (t != null) {
                return
            }
            ErrorReporter.reportNull(str)
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
        @JvmStatic
        fun checkPermissionAndOp(context: Context, permission: String): Int {
            // The checks run in order: first the plain permission, giving -1 if denied; then, only
            // if the permission has an app op, that op's mode. A permission with no op counts as
            // granted once the first check passes.
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.getPackageName()
            if (context.checkPermission(permission, myPid, myUid) == -1) {
                return -1
            }
            val permissionToOp = AppOpsManager.permissionToOp(permission)
            if (permissionToOp == null) {
                return 0
            }
            // When the context gives no package name, the first package registered for the uid is
            // used; an empty or missing list counts as denied with -1.
            if (packageName == null) {
                val packagesForUid = context.getPackageManager().getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            // The first test compares the uid read above with a fresh read of the same process
            // uid, so the branch is in practice chosen by whether packageName differs from the
            // context's own, which only the uid fallback can cause; that case notes the op as a
            // proxy.
            val mode = if (Process.myUid() != myUid || context.getPackageName() != packageName) {
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(
                    permissionToOp,
                    packageName
                )
            } else if (Build.VERSION.SDK_INT >= 29) {
                // On Android 10 and later the op is checked rather than noted: first for
                // Binder.getCallingUid, which is this process's uid outside a binder call, and
                // only if that is MODE_ALLOWED (0), again for this uid with opPackageName. A
                // missing AppOpsManager yields 1, which is treated as refused.
                val appOpsManager: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
                val checkOpNoThrow = appOpsManager?.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName) ?: 1
                if (checkOpNoThrow == 0) {
                    appOpsManager?.checkOpNoThrow(
                        permissionToOp,
                        myUid,
                        context.opPackageName
                    ) ?: 1
                } else {
                    checkOpNoThrow
                }
            } else {
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(
                    permissionToOp,
                    packageName
                )
            }
            // Any mode other than MODE_ALLOWED, whether ignored, errored or default, gives -2.
            if (mode != 0) {
                return -2
            }
            return 0
        }

        @JvmStatic
        fun compareNullable(comparable: Comparable<Any>?, comparable2: Comparable<Any>?): Int {
            // Identical references, including two nulls, compare equal; otherwise null sorts
            // before any value, so compareNullable(null, "a") is -1.
            if (comparable === comparable2) return 0
            if (comparable == null) return -1
            if (comparable2 == null) return 1
            return comparable.compareTo(comparable2)
        }

        @JvmStatic
        fun computeScrollExtent(state: RecyclerView.State, helper: OrientationHelper, view: View?, view2: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbar: Boolean): Int {
            // Returns 0 when there are no children or items, or when either view is null.
            if (layoutManager.childCount == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
                return 0
            }
            return if (!smoothScrollbar) {
                // Discrete mode counts the adapter positions spanned, so views at positions 3 and
                // 7 give 5.
                Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1
            } else {
                // Smooth mode measures pixels from the first view's decorated start to the second
                // view's decorated end, capped at the total space: a start of 10 and an end of 910
                // with 800 px of space give 800.
                Math.min(
                    helper.getTotalSpace(),
                    helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view)
                )
            }
        }

        @JvmStatic
        fun computeScrollOffset(state: RecyclerView.State, helper: OrientationHelper, view: View?, view2: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbar: Boolean, reverseLayout: Boolean): Int {
            if (layoutManager.childCount == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
                return 0
            }
            val min = Math.min(layoutManager.getPosition(view), layoutManager.getPosition(view2))
            val max = Math.max(layoutManager.getPosition(view), layoutManager.getPosition(view2))
            // min2 is the number of items before the lower position, or in reverse layout the
            // number after the higher one: with 100 items and positions 20 and 29 it is 20, or 100
            // - 29 - 1 = 70 when reversed.
            val min2 = if (reverseLayout) Math.max(0, state.getItemCount() - max - 1) else Math.max(0, min)
            if (!smoothScrollbar) {
                return min2
            }
            // Smooth mode scales that item count by the average pixel length per visible item,
            // then adds how far the first view has scrolled past the start padding. For example,
            // 10 items over 500 px is 50 px each, and 20 × 50 = 1000. A first view starting at -15
            // with 0 padding adds 15, giving 1015.
            return Math.round(
                min2.toFloat() * (Math.abs(helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view)).toFloat() / (Math.abs(
                    layoutManager.getPosition(view) - layoutManager.getPosition(view2)
                ) + 1)) + (helper.getStartAfterPadding() - helper.getDecoratedStart(view))
            )
        }

        @JvmStatic
        fun computeScrollRange(state: RecyclerView.State, helper: OrientationHelper, view: View?, view2: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbar: Boolean): Int {
            if (layoutManager.childCount == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
                return 0
            }
            // Discrete mode returns the item count itself; smooth mode estimates total content
            // length as the average px per visible item times the item count, truncated, so 50 px
            // over 100 items gives 5000. Extent, offset and range agree only when all three get
            // the same pair of views and the same smoothScrollbar flag.
            return if (!smoothScrollbar) {
                state.getItemCount()
            } else {
                ((helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view)).toFloat() / (Math.abs(
                    layoutManager.getPosition(view) - layoutManager.getPosition(view2)
                ) + 1) * state.getItemCount().toFloat()).toInt()
            }
        }
    }

    /**
     * transitionAlpha is tried first while the shared flag holds; on NoSuchMethodError the flag is
     * cleared for all instances, and View.alpha is read now and on every later call.
     */
    open fun getViewAlpha(view: View): Float {
        if (TickerPrefs.viewAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (noSuchMethodError: NoSuchMethodError) {
                TickerPrefs.viewAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Follows the same path as getViewAlpha: a NoSuchMethodError here also clears the shared flag,
     * so afterwards get and set both use View.alpha and stay consistent with each other.
     */
    open fun setViewAlpha(view: View, f: Float) {
        if (TickerPrefs.viewAlphaSupported) {
            try {
                view.transitionAlpha = f
                return
            } catch (noSuchMethodError: NoSuchMethodError) {
                TickerPrefs.viewAlphaSupported = false
            }
        }
        view.alpha = f
    }

    /**
     * Each concrete subclass must implement the four handlers below, while onNext and onSubscribe
     * default to doing nothing.
     */
    abstract fun onPayload(payload: Payload)

    abstract fun onBridgeMessage(message: BridgeMessage)

    abstract fun onFailure(error: Throwable)

    abstract fun onSignal(signal: Signal)

    /** Ad load callback: an ad was loaded. Does nothing unless a subclass overrides it. */
    open fun onNext(ad: ads.bridge.LoadedAd) {
    }

    /** Ad load callback: the load answered with this response instead of an ad. */
    open fun onSubscribe(error: app.adview.AdLoadError) {
    }
}
