/*
 * Groups unrelated helpers in one class. An instance's index picks which flag getFlagValue reads,
 * and the instance also gives fixed or delegating answers for the module, frame-track, signature
 * and preference-summary interfaces it implements. The static methods change UI state.
 * applyEdgeToEdge and setLightStatusBar set window and decor flags. setThemePreference and
 * getThemePreference write and read the theme choice in one private preferences file, and
 * setDefaultNightMode pushes a changed mode to every live registered ThemeDelegate. getThemeResId
 * turns the ThemeManager mode into a light or dark theme resource, and deleteTextWithSpans removes
 * text around the cursor so that emoji spans are deleted whole.
 */
package app.analytics.internal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.collection.ArraySet;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.billing.override.UiUtils;
import app.compat2.ViewInsets;
import app.compat2.ViewStates;
import app.coroutine.Assertions;
import app.delegate.ThemeDelegate;
import app.delegate.ThemeDelegateImpl;
import app.frames.FrameSpec;
import android.view.inputmethod.InputConnection;
import app.modules.ModuleLoader;
import app.modules.ModulePolicy;
import app.modules.ModuleSelection;
import app.modules.ModuleVersions;
import app.prefs.SummaryFormatter;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.signing.PackageSignatures;
import app.slider.InsetsApplier;
import app.slider.InsetsConsumer;
import app.slider.ThemeManager;
import app.slider.ThemeMode;
import app.slider.ThemeStyle;
import app.styles.Styleables;
import app.tasks.TaskQueue;
import androidx.emoji2.text.EmojiSpan;
import app.tracks.FrameTrack;
import app.viewmodel.ValueKey;

import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.a8_2;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.b8_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.l8;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.r8_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.evrelix.statusbar.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public class ThemeStyleHelper
        implements FlagValueSource, ValueKey, FrameTrack, PackageSignatures, ModuleVersions, ModulePolicy, SummaryFormatter {

    public static ThemeStyleHelper lastStyle;
    public static ThemeStyleHelper lastNightStyle;

    /**
     * Picks the branch in getFlagValue. Values 0 to 9 each read their own flag; any other value,
     * including 10 and the 15 that fromStyleRes sets, takes the default branch.
     */
    public final int index;

    public ThemeStyleHelper(int index) {
        this.index = index;
    }

    /**
     * Each index reads one flag holder. Indices 0 and 1 narrow a Long to int, so values outside
     * the int range wrap. Indices 2 to 8 throw NullPointerException through requireNonNull when
     * the flag is null.
     */
    @Override
    public Object getFlagValue() {
        switch (this.index) {
            case 0: {
                List flags = FlagDefinitions.flags;
                a7_2.s.get();
                return (int) ((Long) b7_2.B.b()).longValue();
            }
            case 1: {
                List flags = FlagDefinitions.flags;
                a7_2.s.get();
                return (int) ((Long) b7_2.i0.b()).longValue();
            }
            case 2: {
                List flags = FlagDefinitions.flags;
                r8_2 holder = (r8_2) q8_2.s.r.r;
                Boolean value = (Boolean) r8_2.a.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 3: {
                List flags = FlagDefinitions.flags;
                l7_2 holder = (l7_2) k7_2.s.r.r;
                Boolean value = (Boolean) l7_2.a.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 4: {
                List flags = FlagDefinitions.flags;
                n8_2 holder = (n8_2) m8_2.s.r.r;
                Boolean value = (Boolean) n8_2.a.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 5: {
                List flags = FlagDefinitions.flags;
                a8_2.s.get();
                Boolean value = (Boolean) b8_2.a.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 6: {
                List flags = FlagDefinitions.flags;
                a8_2.s.get();
                Boolean value = (Boolean) b8_2.b.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 7: {
                List flags = FlagDefinitions.flags;
                h7_2 holder = (h7_2) g7_2.s.r.r;
                Boolean value = (Boolean) h7_2.a.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 8: {
                List flags = FlagDefinitions.flags;
                f8_2 holder = (f8_2) e8_2.s.r.r;
                Boolean value = (Boolean) f8_2.a.b();
                Objects.requireNonNull(value);
                return value;
            }
            case 9: {
                // Index 9 and the default unbox the Boolean directly, which also throws
                // NullPointerException on a null value.
                t7_2 holder = (t7_2) s7_2.s.r.r;
                boolean value = (Boolean) t7_2.a.b();
                return Boolean.valueOf(value);
            }
            default: {
                l8 holder = (l8) k8_2.s.r.r;
                boolean value = (Boolean) l8.a.b();
                return Boolean.valueOf(value);
            }
        }

    }

    /**
     * There is one shared instance per flag index from 0 to 10. STYLE_10 reaches getFlagValue's
     * default branch.
     */
    public static final ThemeStyleHelper
            STYLE_0 = new ThemeStyleHelper(0),
            STYLE_1 = new ThemeStyleHelper(1),
            STYLE_2 = new ThemeStyleHelper(2),
            STYLE_3 = new ThemeStyleHelper(3),
            STYLE_4 = new ThemeStyleHelper(4),
            STYLE_5 = new ThemeStyleHelper(5),
            STYLE_6 = new ThemeStyleHelper(6),
            STYLE_7 = new ThemeStyleHelper(7),
            STYLE_8 = new ThemeStyleHelper(8),
            STYLE_9 = new ThemeStyleHelper(9),
            STYLE_10 = new ThemeStyleHelper(10);


    /**
     * Both lookups pass straight to ModuleLoader and keep no state in this instance.
     */
    @Override
    public int getResourceId(Context context, String styleResourceId, boolean ret) {
        return ModuleLoader.getResourceId(context, styleResourceId, ret);
    }

    @Override
    public int getIdentifier(Context context, String name) {
        return ModuleLoader.getIdentifier(context, name);
    }

    /**
     * Reads both numbers from the versions argument, not from this instance. Both zero gives
     * choice 0, otherwise the larger side wins and ties go to the identifier. For example,
     * identifier 3 and resourceId 5 give choice 1, and 5 and 5 give -1.
     */
    @Override
    public ModuleSelection compareStyle(Context context, String styleResourceId, ModuleVersions versions) {
        ModuleSelection ret = new ModuleSelection();
        ret.identifier = versions.getIdentifier(context, styleResourceId);
        ret.resourceId = versions.getResourceId(context, styleResourceId, true);

        if (ret.identifier == 0 && ret.resourceId == 0) {
            ret.choice = 0;
        } else if (ret.identifier >= ret.resourceId) {
            ret.choice = -1;
        } else {
            ret.choice = 1;
        }

        return ret;
    }

    /**
     * Fixed FrameTrack answers: scale is 1, offset is 0 and isEnabled is false for every factor.
     * setAlpha and spec throw IllegalStateException on every call.
     */
    @Override
    public float getScale() {
        return 1;
    }

    @Override
    public boolean setAlpha(float alpha) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public float getOffset() {
        return 0;
    }

    @Override
    public FrameSpec spec() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEnabled(float factor) {
        return false;
    }

    /**
     * The argument must be a ListPreference, or the cast throws. When the current value is not
     * among the entry values, or there are no entries, entry is null and the "not set" string is
     * returned.
     */
    @Override
    public CharSequence getSummary(Preference preferenceDialogFragmentCompat) {
        ListPreference listPreference = (ListPreference) preferenceDialogFragmentCompat;
        int entryIndex;
        CharSequence entry;
        CharSequence[] entries = listPreference.getEntries();
        entryIndex = listPreference.findIndexOfValue(listPreference.getValue());
        entry = (entryIndex < 0 || entries == null)? null : entries[entryIndex];
        // TextUtils.isEmpty also treats a blank entry string as unset. The else branch looks up
        // the same index again and returns that same entry.
        if(TextUtils.isEmpty(entry)){
            return listPreference.getContext().getString(R.string.not_set);
        } else {
            entryIndex = listPreference.findIndexOfValue(listPreference.getValue());
            return (entryIndex < 0 || entries == null)? null : entries[entryIndex];
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    // Bits of mask switch optional arguments off (4, 8, 0x10, 0x40) or tinting of the status bar on (0x80).
    public static void applyEdgeToEdge(Activity activity, View decor, List topViews, List bottomViews, List colorViews, InsetsConsumer consumer, int mask) {
        // Each mask bit clears one optional argument before it is used. For example, mask 0x1C
        // drops topViews, bottomViews and colorViews but keeps the consumer.
        Integer color = null;
        if ((mask & 4) != 0) {
            topViews = null;
        }
        if ((mask & 8) != 0) {
            bottomViews = null;
        }
        if ((mask & 0x10) != 0) {
            colorViews = null;
        }
        if ((mask & 0x40) != 0) {
            consumer = null;
        }
        boolean tintStatusBar = (mask & 0x80) != 0;
        // Checked after the mask handling, so activity and decor are required whatever the mask
        // is.
        Objects.requireNonNull(activity);
        Objects.requireNonNull(decor);
        if (tintStatusBar) {
            Drawable background = decor.getBackground();
            // Only a ColorDrawable background gives a color. With any other background the status
            // bar color is left unchanged.
            if (background instanceof ColorDrawable) {
                color = ((ColorDrawable) background).getColor();
            }
            if (color != null) {
                Window window = activity.getWindow();
                int colorValue = color;
                int statusBarColor;
                // Background color at 75% opacity
                if (Build.VERSION.SDK_INT >= 26) {
                    // Worked example: background 0xFF336699 becomes alpha 0.75 on API 26 and
                    // later. Below API 26, 0.75 × 255 = 191.25 is truncated to alpha 191 with the
                    // same red, green and blue.
                    float red = Color.red(colorValue);
                    float maxChannel = 255;
                    statusBarColor = Color.argb(0.75F, red / maxChannel, Color.green(colorValue) / maxChannel, Color.blue(colorValue) / maxChannel);
                } else {
                    statusBarColor = Color.argb((int) 191.25F, Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue));
                }
                window.setStatusBarColor(statusBarColor);
            }
        }
        // decor must be a ViewGroup, or the cast throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) decor;
        // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        viewGroup.setSystemUiVisibility(768);
        // With clipping off, children can draw into the padding area that the insets handling
        // adds.
        viewGroup.setClipToPadding(false);
        viewGroup.setClipChildren(false);
        InsetsApplier insetsApplier =
                new InsetsApplier(
                        decor,
                        colorViews,
                        topViews,
                        bottomViews,
                        consumer);
        WeakHashMap viewMap = ViewStates.viewMap;
        // Each insets dispatch on decor is forwarded to insetsApplier.f, which holds the views and
        // consumer kept after masking.
        ViewInsets.setListener(decor, insetsApplier::f);
    }

    /**
     * Reads the current visibility flags and changes only the light-status-bar bit, so other
     * system UI flags stay as they were.
     */
    public static void setLightStatusBar(Window window, boolean isLight) {
        View view = window.getDecorView();
        int flags = view.getSystemUiVisibility();
        if (isLight) {
            flags |=  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void setDefaultNightMode(int mode) {
        TaskQueue taskQueue = ThemeDelegate.taskQueue;
        // Only modes -1 to 3 are accepted. Any other value is logged and ignored, and the stored
        // mode is left unchanged.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
            return;
        }
        // Nothing happens when the mode is already current, so delegates are only told about real
        // changes.
        if (ThemeDelegate.defaultNightMode != mode) {
            ThemeDelegate.defaultNightMode = mode;
            // Delegates are held through WeakReferences. Entries whose delegate has been collected
            // are skipped, and iteration runs under activeDelegatesLock.
            synchronized (ThemeDelegate.activeDelegatesLock) {
                ArraySet delegates = ThemeDelegate.activeDelegates;
                Objects.requireNonNull(delegates);
                Iterator iterator = delegates.iterator();
                while (iterator.hasNext()) {
                    ThemeDelegate delegate = (ThemeDelegate) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        ((ThemeDelegateImpl) delegate).applyNightMode(true, true);
                    }
                }
            }
        }
    }

    /**
     * Stores the chosen app theme and applies its night mode at once: light 1 (no), dark 2 (yes),
     * system -1 (follow the system), as StatusApp does at start.
     */
    public static void setThemePreference(Context context, ThemeMode mode) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(mode);
        // Stores the resource string for the choice, not the enum, and getThemePreference compares
        // against those same strings.
        int value = mode == ThemeMode.LIGHT ? R.string.key_theme_light
                : mode == ThemeMode.DARK ? R.string.key_theme_dark : R.string.key_theme_system;
        // The file name and key must match getThemePreference, or a stored choice is never read
        // back.
        context.getSharedPreferences("com.example.statusbar.private_prefs", 0) // MODE_PRIVATE
                .edit().putString(context.getString(R.string.key_theme), context.getString(value)).apply();
        setDefaultNightMode(mode == ThemeMode.LIGHT ? 1 : mode == ThemeMode.DARK ? 2 : -1);
    }

    public static ThemeMode getThemePreference(Context context) {
        Objects.requireNonNull(context);
        SharedPreferences prefs =
                context.getSharedPreferences(
                        "com.example.statusbar.private_prefs", 0); // MODE_PRIVATE
        Objects.requireNonNull(prefs);
        String key = context.getString(R.string.key_theme);
        String defaultVal = context.getString(R.string.default_theme);
        // With no stored value the resource default_theme is used.
        String pref = prefs.getString(key, defaultVal);
        Objects.requireNonNull(pref);
        if (pref.equals(context.getString(R.string.key_theme_light))) {
            return ThemeMode.LIGHT;
        } else if (pref.equals(context.getString(R.string.key_theme_dark))) {
            return ThemeMode.DARK;
        } else if (pref.equals(context.getString(R.string.key_theme_system))) {
            return ThemeMode.SYSTEM;
        }

        // Any stored string that matches none of the three keys also resolves to SYSTEM.
        return ThemeMode.SYSTEM;
    }

    // Deletes around a collapsed selection, widening the range so that spans inside it are removed whole.
    public static boolean deleteTextWithSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // A null editable or a negative length returns false without any change.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selStart = Selection.getSelectionStart(editable);
            int selEnd = Selection.getSelectionEnd(editable);

            // Works only for a collapsed cursor. An actual selection, or a missing one, returns
            // false.
            if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
                if (inCodePoints) {
                    // Step back by beforeLength code points; -1 when a surrogate pair is broken.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLengthBefore = editable.length();
                    backward:
                    {
                        // A cursor outside the text skips the walk and sets selStart to -1.
                        if (selStart >= 0 && textLengthBefore >= selStart && remainingBefore >= 0) {
                            brokenBefore:
                            while (true) {
                                boolean expectHigh = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break backward;
                                    }
                                    // Running past the start with count left clamps to 0, unless a
                                    // high surrogate was still expected.
                                    if (--selStart < 0) {
                                        if (expectHigh) {
                                            break brokenBefore;
                                        }
                                        // Example: text "a" plus one emoji (indices 1 and 2) plus
                                        // "b", cursor 3, beforeLength 1. Index 2 is a low
                                        // surrogate and index 1 a high one, so selStart ends at 1.
                                        selStart = 0;
                                        break backward;
                                    }
                                    char ch = editable.charAt(selStart);
                                    if (expectHigh) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break brokenBefore;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // A high surrogate met without its low partner after it counts
                                    // as a broken pair.
                                    if (Character.isHighSurrogate(ch)) {
                                        break brokenBefore;
                                    }
                                    expectHigh = true;
                                }
                            }
                        }
                        // Reached only through brokenBefore or an invalid start. The labelled
                        // break backward skips this line.
                        selStart = -1;
                    }

                    // Step forward by afterLength code points; -1 when a surrogate pair is broken.
                    int remainingAfter = Math.max(afterLength, 0);
                    int textLengthAfter = editable.length();
                    forward:
                    {
                        if (selEnd >= 0 && textLengthAfter >= selEnd && remainingAfter >= 0) {
                            brokenAfter:
                            while (true) {
                                boolean expectLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        break forward;
                                    }
                                    // Reaching the end with count left stops at the text length,
                                    // unless a low surrogate was still expected.
                                    if (selEnd >= textLengthAfter) {
                                        if (expectLow) {
                                            break brokenAfter;
                                        }
                                        break forward;
                                    }
                                    char ch = editable.charAt(selEnd);
                                    if (expectLow) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break brokenAfter;
                                        }
                                        remainingAfter--;
                                        selEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break brokenAfter;
                                    }
                                    // selEnd already points past the high surrogate, so a valid
                                    // low partner at the next index completes the pair.
                                    selEnd++;
                                    expectLow = true;
                                }
                            }
                        }
                        // Reached only through brokenAfter or an invalid end.
                        selEnd = -1;
                    }

                    if (selStart == -1 || selEnd == -1)
                        return false;
                } else {
                    // Counts in chars and clamps to the text bounds, so surrogate pairs are not
                    // checked here.
                    selStart = Math.max(selStart - beforeLength, 0);
                    selEnd = Math.min(selEnd + afterLength, editable.length());
                }
                // Returns true only when at least one EmojiSpan overlaps the range. Otherwise
                // nothing is deleted here and the method ends with false.
                EmojiSpan[] spans = editable.getSpans(selStart, selEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Widens the range so each overlapping span is covered from its start to
                        // its end. A span from 4 to 8 against a range from 6 to 7 gives the range
                        // 4 to 8.
                        selStart = Math.min(spanStart, selStart);
                        selEnd = Math.max(spanEnd, selEnd);
                    }
                    selStart = Math.max(selStart, 0);
                    selEnd = Math.min(selEnd, editable.length());
                    // The delete runs inside a batch edit on the given connection.
                    inputConnection.beginBatchEdit();
                    editable.delete(selStart, selEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    // Attribute values are read and validated but not kept; the result carries index 15.
    public static ThemeStyleHelper fromStyleRes(Context context, int styleResId) {
        // A styleResId of 0 fails this check before any attributes are read.
        Assertions.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray a = context.obtainStyledAttributes(styleResId, Styleables.calendarItem);

        // The attribute indices 0, 2, 1 and 3 fill the Rect's left, top, right and bottom in that
        // order.
        int insetLeft = a.getDimensionPixelOffset(0, 0);
        int insetTop = a.getDimensionPixelOffset(2, 0);
        int insetRight = a.getDimensionPixelOffset(1, 0);
        int insetBottom = a.getDimensionPixelOffset(3, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

        // These colors, the size and the shape model are read and built, but their results are
        // dropped.
        UiUtils.getColorStateList(context, a, 4);
        UiUtils.getColorStateList(context, a, 9);
        UiUtils.getColorStateList(context, a, 7);

        a.getDimensionPixelSize(8, 0);

        ShapeAppearanceModel.builder(
                        context,
                        a.getResourceId(5, 0),
                        a.getResourceId(6, 0))
                .build();

        // The TypedArray is recycled after the last read. The later inset checks use the Rect
        // copies, not the array.
        a.recycle();

        ThemeStyleHelper style = new ThemeStyleHelper(15);
        Assertions.checkInset(insets.left);
        Assertions.checkInset(insets.top);
        Assertions.checkInset(insets.right);
        Assertions.checkInset(insets.bottom);
        return style;
    }

    /**
     * The ThemeManager singleton is created on first use, from the application context rather than
     * the activity.
     */
    public static int getThemeResId(Activity activity) {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = new ThemeManager(Objects.requireNonNull(activity.getApplicationContext()));
        }
        ThemeManager manager = ThemeManager.instance;
        ThemeStyle style = new ThemeStyle(R.style.AppTheme_LIGHT);
        ThemeStyle darkStyle = new ThemeStyle(R.style.AppTheme_DARK);
        // Ordinal 0 keeps the light theme and 1 picks dark. Ordinal 2 picks dark only when the
        // system night bits are set, and any other ordinal returns 0.
        int ordinal = manager.mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Assertions.unreachable();
                    return 0;
                }
                // Follow the system: dark when the night mode bits say UI_MODE_NIGHT_YES
                if ((manager.context.getResources().getConfiguration().uiMode & 0x30) == 32) {
                    style = darkStyle;
                }
            } else {
                style = darkStyle;
            }
        }
        return style.themeResId;
    }

    public static void applyTheme(Activity activity){
        // The theme is applied only to views inflated after this call.
        activity.setTheme(getThemeResId(activity));
    }

    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Throws NameNotFoundException when the package is not installed. GET_SIGNATURES fills the
     * signatures array of the returned PackageInfo.
     */
    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public boolean accepts(CharSequence text) {
        return false;
    }
}
