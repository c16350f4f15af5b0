/*
 * Collects static helpers for UI and runtime code. They resolve colors and drawables from styled
 * attributes, blend colors in linear light, size card shadow padding, split text into
 * width-limited slices, find cursor columns, check index preconditions, and drive two suspend
 * operations by hand. The abstract instance methods are compare-and-set and linking hooks over
 * PendingFuture, FutureWaiter and EdgePath that subclasses implement. The companion helpers keep
 * no shared mutable state, so they can be called in any order. Most failures become a fallback
 * (null, black, an empty set) or a thrown exception naming the bad value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.billing.override

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import arrays.ArrayConversions
import cardhost.CardHost
import cardview.RoundedBackground
import cardview.ShadowMath
import channels.AwaitCloseFrame
import channels.ProducerChannel
import channels.ResumeOnClose
import checks.IndexFailures
import com.google.android.gms.internal.play_billing.a4_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.TransparentActivity
import continuations.BaseContinuation
import coroutines.CompletedFailure
import coroutines.CoroutineJob
import coroutines.CoroutineTimeoutException
import coroutines.DispatchFailure
import coroutines.JobStates
import enums.EnumInts
import errors.Failures
import functions.CloseCallback
import functions.WhenFailures
import futures.FutureListener
import futures.FutureWaiter
import futures.PendingFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine
import lambdas.SuspendBlock
import maths.Interpolation
import res.ColorLists
import results.CoroutineResults
import scopes.ScopedCoroutine
import shapes.EdgePath
import text.Appending
import app.repo.TextUtils2
import app.textlayout.EllipsisMode
import app.textlayout.LayoutBuilder
import textlayout.TextSplitException
import core.UnitValue
import widget.StyledAttributes
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.math.ceil
import kotlin.math.pow

abstract class UiUtils {

    abstract fun casListeners(future: PendingFuture, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun casValue(future: PendingFuture, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: PendingFuture, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun drawEdge(path: EdgePath, length: Float, center: Float)

    abstract fun putNext(waiter: FutureWaiter, next: FutureWaiter?)

    abstract fun putThread(waiter: FutureWaiter, thread: Thread?)

    companion object {

        // Zero returns null before any lookup. Any other value is mapped through
        // EnumInts.ordinalOf, and ordinals 0 to 17 map in order onto the modes listed. A larger
        // ordinal also returns null.
        @JvmStatic
        fun toPorterDuffMode(i: Int): android.graphics.PorterDuff.Mode? {
            return i.takeIf { it != 0 }?.let {
                when (EnumInts.ordinalOf(it)) {
                    0 -> android.graphics.PorterDuff.Mode.CLEAR
                    1 -> android.graphics.PorterDuff.Mode.SRC
                    2 -> android.graphics.PorterDuff.Mode.DST
                    3 -> android.graphics.PorterDuff.Mode.SRC_OVER
                    4 -> android.graphics.PorterDuff.Mode.DST_OVER
                    5 -> android.graphics.PorterDuff.Mode.SRC_IN
                    6 -> android.graphics.PorterDuff.Mode.DST_IN
                    7 -> android.graphics.PorterDuff.Mode.SRC_OUT
                    8 -> android.graphics.PorterDuff.Mode.DST_OUT
                    9 -> android.graphics.PorterDuff.Mode.SRC_ATOP
                    10 -> android.graphics.PorterDuff.Mode.DST_ATOP
                    11 -> android.graphics.PorterDuff.Mode.XOR
                    12 -> android.graphics.PorterDuff.Mode.ADD
                    13 -> android.graphics.PorterDuff.Mode.MULTIPLY
                    14 -> android.graphics.PorterDuff.Mode.SCREEN
                    15 -> android.graphics.PorterDuff.Mode.OVERLAY
                    16 -> android.graphics.PorterDuff.Mode.DARKEN
                    17 -> android.graphics.PorterDuff.Mode.LIGHTEN
                    else -> null
                }
            }
        }

        // Tries the attribute's resource id through ColorLists.getColorStateList first. If the
        // attribute has no value, its resource id reads as 0 (as for an inline color literal), or
        // that lookup returns null, it falls back to the wrapper's own getColorStateList for the
        // same index.
        @JvmStatic
        fun getColorStateListOrDefault(context: Context, attributes: StyledAttributes, index: Int): ColorStateList? {
            // The cast throws ClassCastException if the wrapped object is not a TypedArray.
            val typedArray = attributes.typedArray as TypedArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = ColorLists.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        // Uses the same resource-id-first order as the color helpers. A nonzero id goes to a4_2.o.
        // Only when that returns null, or there is no value or id, does it fall back to
        // TypedArray.getDrawable.
        @JvmStatic
        fun getDrawableCompat(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = com.google.android.gms.internal.measurement.a4_2.o(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return typedArray.getDrawable(index)
        }

        // Follows the same lookup order as getColorStateListOrDefault but reads a raw TypedArray.
        // The parameter named id is an attribute index into that array, not a resource id.
        @JvmStatic
        fun getColorStateList(context: Context, typedArray: TypedArray, id: Int): ColorStateList? {
            if (typedArray.hasValue(id)) {
                val resourceId = typedArray.getResourceId(id, 0)
                if (resourceId != 0) {
                    val colorStateList = ColorLists.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return typedArray.getColorStateList(id)
        }

        /**
         * Interpolate between two colors using a factor.
         * @param start The start color
         * @param factor The interpolation factor (0 = start, 1 = end)
         * @param end The end color
         * @return The interpolated color
         */
        @JvmStatic
        fun blendColors(@ColorInt start: Int, factor: Float, @ColorInt end: Int): Int {
            // Equal colors, and factors at or past either end, return an input unchanged, so the
            // endpoints skip the gamma round trip and its rounding.
            if (start == end) return start
            if (factor <= 0) return start
            if (factor >= 1) return end

            // Extract alpha, red, green, blue from start and end colors
            val startAlpha = (start shr 24 and 0xFF) / 255f
            val startRed = (start shr 16 and 0xFF) / 255f
            val startGreen = (start shr 8 and 0xFF) / 255f
            val startBlue = (start and 0xFF) / 255f

            val endAlpha = (end shr 24 and 0xFF) / 255f
            val endRed = (end shr 16 and 0xFF) / 255f
            val endGreen = (end shr 8 and 0xFF) / 255f
            val endBlue = (end and 0xFF) / 255f

            // Convert sRGB to linear space
            val linearStartRed = srgbToLinear(startRed)
            val linearStartGreen = srgbToLinear(startGreen)
            val linearStartBlue = srgbToLinear(startBlue)
            val linearEndRed = srgbToLinear(endRed)
            val linearEndGreen = srgbToLinear(endGreen)
            val linearEndBlue = srgbToLinear(endBlue)

            // Interpolate in linear space
            val newAlpha = Interpolation.interpolate(endAlpha, startAlpha, factor, startAlpha)
            val newRed = Interpolation.interpolate(linearEndRed, linearStartRed, factor, linearStartRed)
            val newGreen = Interpolation.interpolate(linearEndGreen, linearStartGreen, factor, linearStartGreen)
            val newBlue = Interpolation.interpolate(linearEndBlue, linearStartBlue, factor, linearStartBlue)

            // Convert back to sRGB
            val resultRed = linearToSrgb(newRed) * 255f
            val resultGreen = linearToSrgb(newGreen) * 255f
            val resultBlue = linearToSrgb(newBlue) * 255f

            // Compose the final color
            return (Math.round(newAlpha * 255f) shl 24) or
                (Math.round(resultRed) shl 16) or
                (Math.round(resultGreen) shl 8) or
                Math.round(resultBlue)
        }

        // Decodes sRGB piecewise: values at or below 0.04045 are divided by 12.92, and larger
        // values follow the 2.4 power curve. For example, 0.5 decodes to about 0.214. The
        // threshold 0.04045 decodes to about 0.00313, which is the cut-off linearToSrgb uses going
        // back.
        @JvmStatic
        fun srgbToLinear(colorComponent: Float): Float =
            if (colorComponent <= 0.04045f) {
                colorComponent / 12.92f
            } else {
                ((colorComponent + 0.055f) / 1.055f).pow(2.4f)
            }

        // Inverts srgbToLinear. For example, 0.214 encodes as 1.055 × 0.214^(1/2.4) − 0.055, about
        // 0.5. The power step runs in double and is narrowed to Float.
        @JvmStatic
        fun linearToSrgb(colorComponent: Float): Float =
            if (colorComponent <= 0.0031308f) {
                colorComponent * 12.92f
            } else {
                (colorComponent.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
            }

        // Stores the elevation as the RoundedBackground's padding and then recomputes the host's
        // shadow padding. The background is re-bounded and invalidated only when the padding or
        // either inset flag changed, so repeated calls with equal values cause no redraw.
        @JvmStatic
        fun setMaxElevation(host: CardHost, elevation: Float) {
            val background = host.background as RoundedBackground
            val cardView = host.view as CardView

            val useCompatPadding = cardView.useCompatPadding
            val preventCornerOverlap = cardView.preventCornerOverlap
            if (elevation != background.padding ||
                background.insetForPadding != useCompatPadding ||
                background.insetForRadius != preventCornerOverlap
            ) {
                background.padding = elevation
                background.insetForPadding = useCompatPadding
                background.insetForRadius = preventCornerOverlap
                background.updateBounds(null)
                background.invalidateSelf()
            }

            // Without compat padding no room is reserved for the shadow, so the host gets zero
            // padding on every side.
            if (!cardView.useCompatPadding) {
                host.setShadowPadding(0, 0, 0, 0)
                return
            }
            val roundedBackground = host.background as RoundedBackground
            val padding = roundedBackground.padding
            val radius = roundedBackground.radius
            // Horizontal inset is the padding. When corner overlap is prevented, the (1 −
            // ShadowMath.cornerFactor) share of the radius is added. Vertical inset uses 1.5 times
            // the padding instead. For example, with overlap allowed and padding 4.2, horizontal
            // is ceil(4.2) = 5 and vertical is ceil(6.3) = 7.
            val horizontal: Float =
                if (cardView.preventCornerOverlap) {
                    ((1.0 - ShadowMath.cornerFactor) * radius + padding).toFloat()
                } else {
                    @Suppress("UNUSED_VARIABLE")
                    val shadowOffset = ShadowMath.offset
                    padding
                }

            // Rounding up keeps the integer padding from being smaller than the computed inset.
            val horizontalPadding = ceil(horizontal.toDouble()).toInt()
            val verticalPadding =
                ceil(
                    (
                        if (cardView.preventCornerOverlap) {
                            ((1.0 - ShadowMath.cornerFactor) * radius + padding * 1.5f).toFloat()
                        } else {
                            padding * 1.5f
                        }
                        ).toDouble(),
                ).toInt()
            host.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

        // The comparison is inclusive: a font scale of exactly 1.3 counts as large, while 1.15
        // does not.
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            val fontScale = context.resources.configuration.fontScale
            // 1.3f and larger is considered a large font scale
            return fontScale >= 1.3f
        }

        @JvmStatic
        fun startTransparentActivity(context: Context) {
            // The activity is started with extra_type 1 and FLAG_ACTIVITY_NEW_TASK, which a
            // non-activity context needs in order to start an activity.
            val intent =
                Intent(
                    context,
                    TransparentActivity::class.java,
                ).putExtra("extra_type", 1)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no activity is found, or the start is refused with a SecurityException, the error
            // is logged and recorded in Crashlytics and a short error toast is shown. The
            // exception does not reach the caller.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            // The platform method is reached by reflection, so a missing class or method, an
            // invocation error or a return value that is not a Set all land in the Throwable catch
            // and give the empty set.
            return try {
                val emojiConsistencySet =
                    Class.forName("android.text.EmojiConsistency")
                        .getMethod("getEmojiConsistencySet")
                        .invoke(null) as Set<*>?
                if (emojiConsistencySet == null) {
                    Collections.EMPTY_SET
                } else if (emojiConsistencySet.any { it !is IntArray }) {
                    Collections.EMPTY_SET
                } else {
                    emojiConsistencySet
                }
            } catch (e: Throwable) {
                Collections.EMPTY_SET
            }
        }

        // Reads a color from another installed app's launch activity theme. The package's own
        // named attribute is tried first, then android.R.attr.colorPrimary, then white. An empty
        // package name, unloadable resources, no launch intent or component, or an unresolvable
        // launch activity all return Color.BLACK.
        @JvmStatic
        fun getThemeColorFromPackage(context: Context, packageName: String, attrName: String): Int {
            if (packageName.isEmpty()) return Color.BLACK
            val packageManager = context.packageManager
            val appResources =
                try {
                    packageManager.getResourcesForApplication(packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    return Color.BLACK
                }
            // Index 0 holds the package's own attribute id, which getIdentifier returns as 0 when
            // the name is unknown. Index 1 holds the platform colorPrimary. The nested getColor
            // calls read them in that order.
            val attrs =
                ArrayConversions.toIntArray(
                    arrayOf(
                        appResources.getIdentifier(attrName, "attr", packageName),
                        android.R.attr.colorPrimary,
                    ),
                )
            val appTheme = appResources.newTheme()
            // A package with no launch intent, or an intent with no component, returns black
            // without logging.
            val component = packageManager.getLaunchIntentForPackage(packageName)?.component ?: return Color.BLACK
            val activityInfo =
                try {
                    packageManager.getActivityInfo(component, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return Color.BLACK
                }
            appTheme.applyStyle(activityInfo.theme, false)
            val typedArray = appTheme.obtainStyledAttributes(attrs)
            val color = typedArray.getColor(0, typedArray.getColor(1, Color.WHITE))
            // The typed array is recycled only after the color has been read out of it; it must
            // not be read after recycle.
            typedArray.recycle()
            return color
        }

        // Finds a column by its exact name, then by the name wrapped in backticks. On API 25 and
        // below it then scans for a table-qualified column, and the first matching column wins.
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            var index = cursor.getColumnIndex(name)
            if (index < 0) {
                index = cursor.getColumnIndex("`$name`")
                if (index < 0) {
                    index = -1
                    // Look for the column reported with a table prefix
                    if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                        val columnNames = cursor.columnNames
                        val dotSuffix = ".$name"
                        val quotedDotSuffix = ".$name`"
                        for ((position, columnName) in columnNames.withIndex()) {
                            // A qualified name such as user.id or `user.id` matches id. The length
                            // check requires at least one character before the dot, so for id the
                            // shortest match is a.id (length 4 = 2 + 2).
                            if (columnName.length >= name.length + 2 &&
                                (columnName.endsWith(dotSuffix) ||
                                    columnName[0] == '`' && columnName.endsWith(quotedDotSuffix))
                            ) {
                                index = position
                                break
                            }
                        }
                    }
                }
            }
            if (index >= 0) {
                return index
            }
            // When nothing matches, the error lists every column name separated by a comma and a
            // space. If collecting the names fails, the list becomes the word unknown, so the
            // missing-column error is still raised.
            val availableColumns =
                try {
                    val columnNames = cursor.columnNames
                    val builder = StringBuilder()
                    builder.append("")
                    var count = 0
                    for (columnName in columnNames) {
                        if (++count > 1) {
                            builder.append(", ")
                        }
                        Appending.appendElement(builder, columnName, null)
                    }
                    builder.append("")
                    builder.toString()
                } catch (e: Exception) {
                    Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                    "unknown"
                }
            Failures.raiseJoined("column '", name, "' does not exist. Available columns: ", availableColumns)
            return 0
        }

        // Splits the text into consecutive slices. Each slice fits the builder's width when
        // measured with a Paint whose size is the builder's sp text size converted to pixels. An
        // ellipsis character is added to slice ends and/or starts depending on the mode. Empty
        // text gives one empty string, and a width of zero or less is rejected with
        // TextSplitException.
        @JvmStatic
        @Throws(TextSplitException::class)
        fun ellipsizeText(b: LayoutBuilder): Array<CharSequence>? {
            val context = b.context
            val width = b.width
            val ellipsize = b.ellipsis
            val text = b.text

            if (text.isEmpty()) {
                return arrayOf<CharSequence>("")
            }
            if (width <= 0) {
                throw TextSplitException("builder.width is 0 or less. Will cause infinite loop.")
            }

            val result: MutableList<CharSequence> = LinkedList()
            val paint =
                Paint().apply {
                    textSize =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            b.textSize,
                            context.resources.displayMetrics,
                        )
                }
            val beginning = "\u2026"
            val ending = "\u2026"
            // The ellipsis width is measured only when the mode is not NONE. The beginning and
            // ending strings are the same character, so one measurement serves both.
            val beginningSize = if (ellipsize == EllipsisMode.NONE) 0f else paint.measureText(beginning)
            val length = text.length
            var start = 0
            while (start < length) {
                var startPrefixNeeded = false
                var endPostfixNeeded = false
                var remainingWidth: Float
                // The mode is chosen by ordinal. Ordinal 0 keeps the full width. Ordinal 1
                // reserves one ellipsis at the end whenever at least two characters remain.
                // Ordinal 2 also reserves one at the start of every slice after the first. Any
                // other ordinal returns null.
                when (ellipsize.ordinal) {
                    0 -> remainingWidth = width
                    1 -> {
                        if (start + 1 < length) {
                            remainingWidth = width - beginningSize
                            endPostfixNeeded = true
                        } else {
                            remainingWidth = width
                        }
                    }
                    2 -> {
                        if (start != 0) {
                            remainingWidth = width - beginningSize
                            startPrefixNeeded = true
                        } else {
                            remainingWidth = width
                        }
                        if (start + 1 < length) {
                            remainingWidth -= beginningSize
                            endPostfixNeeded = true
                        }
                    }
                    else -> {
                        WhenFailures.noMatch()
                        return null
                    }
                }
                // breakText measures forward from start and returns how many characters fit in the
                // remaining width. The width is clamped at zero, so a width narrower than the
                // ellipsis reserve does not go negative.
                var end =
                    start +
                        paint.breakText(
                            b.text,
                            start,
                            length,
                            true,
                            remainingWidth.coerceAtLeast(0f),
                            null,
                        )
                // If not even one character fits, the slice takes one character anyway so the loop
                // always advances. For example, a width narrower than W still yields W as a slice
                // of its own.
                if (end <= start && start < length) end = start + 1
                // The final slice never gets an end ellipsis. It gets a start ellipsis only in
                // start-and-end mode, and only when it does not begin at the start of the text.
                if (end >= length) {
                    startPrefixNeeded = ellipsize == EllipsisMode.EVERY_SPLIT_LINE_START_AND_END && start != 0
                    endPostfixNeeded = false
                } else if (b.keepFullWords) {
                    val lastSpace = TextUtils2.lastIndexOf(text.subSequence(start, end), ' ')
                    if (lastSpace > 0) {
                        end = start + lastSpace + 1
                    }
                }
                var toAdd: CharSequence = text.subSequence(start, end)
                if (startPrefixNeeded) {
                    toAdd = TextUtils.concat(beginning, toAdd)
                }
                if (endPostfixNeeded) {
                    toAdd = TextUtils.concat(toAdd, ending)
                }
                result.add(toAdd)
                start = end
            }
            return if (result.isEmpty()) {
                arrayOf<CharSequence>("")
            } else {
                result.toTypedArray()
            }
        }

        // Builds the message for a bad position index. A negative index is reported first.
        // Otherwise a negative size throws IllegalArgumentException, and any remaining case is
        // reported as the index being greater than size. The %s placeholders are filled from desc,
        // index and size.
        @JvmStatic
        fun indexErrorMessage(desc: String?, index: Int, size: Int): String {
            return if (index < 0) {
                com.google.android.gms.internal.measurement.a4_2.A("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                com.google.android.gms.internal.measurement.a4_2.A(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size,
                )
            }
        }

        // Valid element indexes run from 0 up to but not including size, so index == size fails
        // here even though checkPositionIndex accepts it. For example, index 3 with size 3 throws
        // IndexOutOfBoundsException saying the index must be less than size.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val desc: String =
                if (index >= 0) {
                    if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    }
                    com.google.android.gms.internal.measurement.a4_2.A(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size,
                    )
                } else {
                    com.google.android.gms.internal.measurement.a4_2.A("%s (%s) must not be negative", "index", index)
                }
            throw IndexOutOfBoundsException(desc)
        }

        // A position index may equal size, as an insertion point or an end bound does.
        // Out-of-range values go to IndexFailures.fail with the built message.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            IndexFailures.fail(indexErrorMessage("index", index, size))
        }

        // Requires 0 ≤ start ≤ end ≤ size. The message blames the start index if start lies
        // outside 0..size, otherwise the end index if end lies outside that range, and otherwise
        // reports end below start. For example, start 4, end 2 and size 5 report end index 2 as
        // less than start index 4.
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val message =
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            com.google.android.gms.internal.measurement.a4_2.A(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start,
                            )
                        } else {
                            indexErrorMessage("end index", end, size)
                        }
                    } else {
                        indexErrorMessage("start index", start, size)
                    }
                throw IndexOutOfBoundsException(message)
            }
        }

        // Only the first elementCount slots are checked, and the exception names the first null
        // position found.
        @JvmStatic
        fun checkNoNullElements(elementCount: Int, a: Array<Any?>) {
            for (i in 0 until elementCount) {
                a[i] ?: throw NullPointerException("at index $i")
            }
        }

        @JvmStatic
        fun isNotUtf8Continuation(byte: Byte): Boolean {
            // Return true if this byte is not of the form `0b10xx_xxxx`.
            // Since all ASCII are positive Bytes, no ASCII is a continuation.
            return byte > 0xBF.toByte() // `0xBF.toByte()` is the maximum of the valid continuation range.
        }

        // Retries the swap while the current value still equals the expected one
        @JvmStatic
        fun compareAndSet(
            updater: AtomicReferenceFieldUpdater<a4_2, Any?>,
            target: a4_2,
            expect: Any?,
            update: Any?,
        ): Boolean {
            // Fields are compared by identity (===), as the updater does. As soon as the field
            // holds a different value, the method stops retrying and returns false.
            do {
                if (updater.compareAndSet(target, expect, update)) {
                    return true
                }
            } while (updater.get(target) === expect || updater.get(target) === expect)
            return false
        }

        // Runs a suspend function by hand, using the frame's label to record progress: 0 on first
        // entry and 1 after a resume. On first entry it checks that the caller runs in this
        // producer, saves the close callback and suspends until the producer closes. After a
        // resume, or if the wait completes at once, the callback runs and Unit is returned. If the
        // wait fails, the callback still runs before the error propagates.
        @JvmStatic
        fun awaitClose(scope: ProducerChannel, block: CloseCallback, continuation: BaseContinuation): Any? {
            var onClose = block
            val frame: AwaitCloseFrame =
                if (continuation is AwaitCloseFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    AwaitCloseFrame(continuation) { awaitClose(scope, it.block, it) }
                }
            val result = frame.result
            when (frame.label) {
                0 -> {
                    CoroutineResults.throwOnFailure(result)
                    // The Job in the coroutine context must be this very scope object, so a call
                    // from any other coroutine is rejected.
                    if (frame.context.get(CoroutineJob.KEY) !== scope) {
                        Failures.raise("awaitClose() can only be invoked from the producer context")
                        return null
                    }
                    val outcome: Any? =
                        try {
                            // The callback and label 1 are saved before suspending, so a later
                            // resume finds the callback and takes the label-1 branch.
                            frame.block = onClose
                            frame.label = 1
                            // kotlinx's suspendCancellableCoroutine, entered with this frame as its
                            // continuation: the close callback resumes it.
                            val wait: suspend () -> Unit = {
                                suspendCancellableCoroutine { cancellable -> scope.invokeOnClose(ResumeOnClose(cancellable)) }
                            }
                            @Suppress("UNCHECKED_CAST")
                            wait.startCoroutineUninterceptedOrReturn(frame as Continuation<Unit>)
                        } catch (e: Throwable) {
                            onClose.invoke()
                            throw e
                        }
                    // If the wait finished without suspending, control falls through and the
                    // callback runs right away.
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    // Resumed after suspension
                    onClose = frame.block
                    try {
                        // A failed resumption still runs the close callback before its exception
                        // is rethrown.
                        CoroutineResults.throwOnFailure(result)
                    } catch (e: Throwable) {
                        onClose.invoke()
                        throw e
                    }
                }
                else -> {
                    Failures.raise("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            onClose.invoke()
            return UnitValue.instance
        }

        // Runs the block on the current thread, with coroutine as its continuation, and turns the
        // outcome into job completion. A DispatchFailure completes the coroutine with its cause
        // and rethrows that cause at once. Any other throwable becomes a CompletedFailure result.
        // A suspended block, or a completion that leaves the state WAITING_CHILDREN, returns
        // COROUTINE_SUSPENDED.
        @JvmStatic
        fun startUndispatched(
            coroutine: ScopedCoroutine,
            alwaysRethrow: Boolean,
            receiver: ScopedCoroutine,
            block: SuspendBlock,
        ): Any? {
            val result: Any? =
                try {
                    block.invoke(receiver, coroutine)
                } catch (e: DispatchFailure) {
                    val cause = e.cause
                    coroutine.makeCompleting(CompletedFailure(cause, false))
                    throw cause
                } catch (e: Throwable) {
                    CompletedFailure(e, false)
                }
            if (result !== COROUTINE_SUSPENDED) {
                // Unless the returned state is WAITING_CHILDREN, the coroutine finishes here
                // through afterCompletionUndispatched, and the final state is then thrown if
                // failed or unboxed and returned.
                val state = coroutine.makeCompletingOnce(result)
                if (state !== JobStates.WAITING_CHILDREN) {
                    coroutine.afterCompletionUndispatched()
                    if (state is CompletedFailure) {
                        // A timeout of this very coroutine is ignored unless rethrowing is forced
                        if (!alwaysRethrow) {
                            val cause = state.cause
                            // When the timeout belongs to this coroutine, the block's own result
                            // decides the outcome. A failed result rethrows its own cause, and a
                            // normal result is returned even though the job state holds the
                            // timeout.
                            if (cause is CoroutineTimeoutException && cause.coroutine === coroutine) {
                                if (result is CompletedFailure) {
                                    throw result.cause
                                }
                                return result
                            }
                        }
                        throw state.cause
                    }
                    return JobStates.unboxState(state)
                }
            }
            return COROUTINE_SUSPENDED
        }
    }
}
