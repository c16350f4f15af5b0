package app.compat;

import app.coroutine.Assertions;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.slider.NumberFormatUtils;

import app.settings.AppHelpers;

import app.status.ui.ComponentHost;

import app.data.StatusBarAppConfigEntity;

import app.autofit.IntPair;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.h;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.t_2;
import com.evrelix.statusbar.R;

import androidx.room.util.TableInfo;

import app.schema.ForeignKeyColumn;
import app.schema.SchemaRows;

import errors.ErrorReporter;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.MapBuilder;

import layout.StatusBarSection;

import java.util.concurrent.Future;

import app.arguments.ArgumentChecker;

import checks.Preconditions;

import app.text.TextBuilder;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public abstract class CompatHelper {
    /**
     * Cache for isInstantApp2: the application context that was last checked and its answer. Both
     * are read and written only inside that static synchronized method, so they are guarded by the
     * class lock.
     */
    public static Context appContext;
    public static Boolean instantAppCache;

    public abstract float interpolateFraction(int i);

    public abstract boolean isPointInside(float x, float y);

    public abstract boolean shouldSwipe(View view, float velocity);

    /**
     * Returns the cached answer while the caller's application context is the same object as the
     * one last checked, and recomputes it when that context changes.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache.booleanValue();
        }
        // Cleared first so that a stale answer is not kept if the lookup below throws.
        instantAppCache = null;
        // Android 8.0 (API 26) and later ask the package manager directly. Older versions count
        // the app as instant only when the runtime class can be loaded through the caller's class
        // loader.
        if (Build.VERSION.SDK_INT >= 26) {
            instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException unused) {
                instantAppCache = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantAppCache.booleanValue();
    }

    public abstract int getEndInset();

    public abstract int getScrollRange(View view);

    public abstract int getStartInset();

    public abstract int getCollapsedHeight(CoordinatorLayout coordinatorLayout);

    public abstract int getSwipeThreshold();

    public abstract int getHeightWithMargins(View view, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMaxHeight();

    public abstract int getMinHeight();

    public abstract boolean canDrag(View view);

    public abstract boolean isSnapped(float f);

    public abstract ViewPropertyAnimator animateTranslation(View view, int i);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int i);

    public abstract int getOrientation();

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);

    /**
     * Reads the schema of one table in three passes: columns keyed by name, foreign keys and
     * explicitly created indexes. Each cursor is closed on both the normal path and the error path
     * before the next query runs.
     */
    public static TableInfo loadTableInfo(SupportSQLiteDatabase supportDatabase, String str) {
        Map build;
        List list;
        ListBuilder createListBuilder;
        // Throws NullPointerException on a null database before any query is run.
        supportDatabase.getClass();
        Cursor query = supportDatabase.query("PRAGMA table_info(`" + str + "`)");
        try {
            // A table with no rows in table_info, for example one that does not exist, gives an
            // empty column map instead of failing.
            if (query.moveToNext()) {
                int columnIndex = f5_2.c(query, "name");
                int columnIndex2 = f5_2.c(query, "type");
                int columnIndex3 = f5_2.c(query, "notnull");
                int columnIndex4 = f5_2.c(query, "pk");
                int columnIndex5 = f5_2.c(query, "dflt_value");
                MapBuilder mapBuilder = new MapBuilder();
                do {
                    String string = query.getString(columnIndex);
                    // A nonzero notnull becomes true, pk is narrowed to int, and a SQL NULL
                    // default stays null instead of becoming a string.
                    mapBuilder.put(string, new TableInfo.Column(string, query.getString(columnIndex2), query.getLong(columnIndex3) != 0, (int) query.getLong(columnIndex4), query.isNull(columnIndex5) ? null : query.getString(columnIndex5), 2));
                } while (query.moveToNext());
                build = mapBuilder.build();
            } else {
                build = kotlin.collections.MapsKt.emptyMap();
            }
        } catch (Throwable th) {
            // Closes the cursor and rethrows the original failure.
            kotlin.io.CloseableKt.closeFinally(query, th);
            throw th;
        }
        kotlin.io.CloseableKt.closeFinally(query, null);

        query = supportDatabase.query("PRAGMA foreign_key_list(`" + str + "`)");
        try {
            int columnIndex6 = f5_2.c(query, "id");
            int columnIndex7 = f5_2.c(query, "seq");
            int columnIndex8 = f5_2.c(query, "table");
            int columnIndex9 = f5_2.c(query, "on_delete");
            int columnIndex10 = f5_2.c(query, "on_update");
            // Reads all foreign-key rows in one pass; the next line rewinds the cursor to before
            // the first row so the loop below can scan the rows again.
            Iterable readForeignKeys = SchemaRows.readForeignKeys(query);
            query.moveToPosition(-1);
            createListBuilder = new ListBuilder();
            while (query.moveToNext()) {
                // A composite key produces one row per column, numbered by seq. Only the seq 0 row
                // creates a ForeignKey, and its from and to columns are collected from every read
                // row that has the same id, so key id 1 with seq 0 and seq 1 yields one key with
                // two column pairs.
                if (query.getLong(columnIndex7) == 0) {
                    int i2 = (int) query.getLong(columnIndex6);
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : readForeignKeys) {
                        if (((ForeignKeyColumn) obj).id == i2) {
                            arrayList.add(obj);
                        }
                    }
                    for (int i = 0; i < arrayList.size(); i++) {
                        ForeignKeyColumn foreignKeyColumn = (ForeignKeyColumn) arrayList.get(i);
                        arrayList2.add(foreignKeyColumn.fromColumn);
                        arrayList3.add(foreignKeyColumn.toColumn);
                    }
                    createListBuilder.add(new TableInfo.ForeignKey(query.getString(columnIndex8), query.getString(columnIndex9), query.getString(columnIndex10), arrayList2, arrayList3));
                }
            }
            list = createListBuilder.build();
        } catch (Throwable th) {
            kotlin.io.CloseableKt.closeFinally(query, th);
            throw th;
        }
        kotlin.io.CloseableKt.closeFinally(query, null);

        query = supportDatabase.query("PRAGMA index_list(`" + str + "`)");
        List nonEmptyOrEmpty = null;
        try {
            int columnIndex11 = f5_2.c(query, "name");
            int columnIndex12 = f5_2.c(query, "origin");
            int columnIndex13 = f5_2.c(query, "unique");
            // When any of the three column indexes is -1, the index set stays null instead of
            // empty.
            if (!(columnIndex11 == -1 || columnIndex12 == -1 || columnIndex13 == -1)) {
                createListBuilder = new ListBuilder();
                // A single unreadable index leaves the whole index list unknown.
                boolean allIndicesRead = true;
                while (query.moveToNext()) {
                    // SQLite marks indexes made by CREATE INDEX with origin "c". Indexes that come
                    // from UNIQUE or PRIMARY KEY constraints are skipped.
                    if ("c".equals(query.getString(columnIndex12))) {
                        TableInfo.Index readIndexInfo = SchemaRows.readIndexInfo(supportDatabase, query.getString(columnIndex11), query.getLong(columnIndex13) == 1);
                        if (readIndexInfo == null) {
                            allIndicesRead = false;
                            break;
                        }
                        createListBuilder.add(readIndexInfo);
                    }
                }
                if (allIndicesRead) {
                    nonEmptyOrEmpty = createListBuilder.build();
                }
            }
        } catch (Throwable th) {
            kotlin.io.CloseableKt.closeFinally(query, th);
            throw th;
        }
        kotlin.io.CloseableKt.closeFinally(query, null);
        // The lists are copied into HashSets, so duplicate entries collapse. A null index list is
        // passed through as a null set.
        return new TableInfo(str, build, new java.util.HashSet(list), nonEmptyOrEmpty == null ? null : new java.util.HashSet(nonEmptyOrEmpty));
    }

    /**
     * Only bits 2 (left) and 8 (right) of edges are tested, and top and bottom padding always keep
     * their values. For example, edges 8 sets the left padding to value and keeps the right.
     */
    public static void applyPadding(View view, int value, int edges) {
        boolean z = (edges & 2) == 0;
        boolean z2 = (edges & 8) == 0;
        view.getClass();
        view.setPadding(z ? value : view.getPaddingLeft(), view.getPaddingTop(), z2 ? value : view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Turns the half-open range [start, end) into a closed IntRange ending at end - 1.
     * untilRange(2, 5) gives 2..4, and untilRange(5, 5) gives 5..4, which is empty.
     */
    public static IntRange untilRange(int start, int end) {
        // end - 1 would wrap around when end is Integer.MIN_VALUE, so that case returns the empty
        // range directly.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Scans only the first length slots, so length must not exceed array.length. It reports only
     * the first null found and then stops.
     */
    public static void checkNotNullElements(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            Object obj = array[i];
            if (obj == null) {
                ErrorReporter.report(TextBuilder.buildIndexMessage(i, "at index "));
                return;
            }
        }
    }

    /**
     * Folds the array's elements through the callback in the direction set by fromLeft. The first
     * argument must evaluate to an h. The optional second argument is the starting value; without
     * it, the first element visited becomes the starting value.
     */
    public static n_2 reduceArray(d_2 arrayValue, ComponentHost host, ArrayList arrayList, boolean fromLeft) {
        n_2 accumulator;
        ArgumentChecker.checkArgumentAt("reduce", 1, arrayList);
        ArgumentChecker.checkArgumentList("reduce", 2, arrayList);
        n_2 value = (n_2) arrayList.get(0);
        // The callback argument is evaluated through host.secondary before its type is checked.
        n_2 evaluatedCallback = ((t_2) host.secondary).c(host, value);
        if (evaluatedCallback instanceof h) {
            if (arrayList.size() == 2) {
                n_2 initialValue = (n_2) arrayList.get(1);
                accumulator = ((t_2) host.secondary).c(host, initialValue);
                if (accumulator instanceof f_2) {
                    Preconditions.illegalArgument("Failed to parse initial value");
                    return null;
                }
            } else {
                // Without a starting value an empty array cannot be folded. The null return is
                // reached only if the warn call returns.
                if (arrayValue.k() == 0) {
                    Preconditions.warn("Empty array with no initial value error");
                    return null;
                }
                accumulator = null;
            }
            h callback = (h) evaluatedCallback;
            int size = arrayValue.k();
            // fromLeft visits 0 up to size-1, otherwise size-1 down to 0. Multiplying by step lets
            // one loop condition serve both directions: with size 3 from the right and no starting
            // value, element 2 is the seed, then indexes 1 and 0 are folded, and at index -1
            // (0+1)*-1 is negative, so the loop ends.
            int index = fromLeft ? 0 : size - 1;
            int last = fromLeft ? size - 1 : 0;
            int step = fromLeft ? 1 : -1;
            if (accumulator == null) {
                accumulator = arrayValue.m(index);
                index += step;
            }
            for (; (last - index) * step >= 0; index += step) {
                // Indexes for which q returns false are skipped. The seed taken above is not
                // checked this way.
                if (arrayValue.q(index)) {
                    n_2 element = arrayValue.m(index);
                    Double position = Double.valueOf((double) index);
                    // Each call receives the accumulator, the element, its index wrapped as a g_2
                    // number, and the whole array. A result of type f_2 stops the fold.
                    accumulator = callback.d(host, Arrays.asList(new n_2[]{accumulator, element, new g_2(position), arrayValue}));
                    if (accumulator instanceof f_2) {
                        Preconditions.warn("Reduce operation failed");
                        return null;
                    }
                }
            }
            return accumulator;
        }
        Preconditions.illegalArgument("Callback should be a method");
        return null;
    }

    /**
     * Valid when 0 <= index < size. A negative index is reported first, so index -1 with size -5
     * produces the negative-index message.
     */
    public static void checkElementIndex(int index, int size) {
        String format;
        if (index < 0 || index >= size) {
            if (index < 0) {
                format = AppHelpers.Companion.formatLenient("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                // "negative size: " is 15 characters, and the rest of the capacity holds the
                // digits of size; size -3 gives capacity 17 for "negative size: -3". This path
                // returns instead of throwing IndexOutOfBoundsException here.
                int capacity = String.valueOf(size).length() + 15;
                Preconditions.illegalArgument(NumberFormatUtils.appendAndBuild(new StringBuilder(capacity), "negative size: ", size));
                return;
            } else {
                format = AppHelpers.Companion.formatLenient("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    /**
     * Builds a new array at the same indexes as the source, so it can be sparse. It stores the
     * callback's result, not the source element.
     */
    public static d_2 filterArray(d_2 array, ComponentHost host, m_2 callback, Boolean booleanValue, Boolean booleanValue2) {
        d_2 arrayValue = new d_2();
        Iterator keys = array.j();
        while (keys.hasNext()) {
            int intValue = (Integer) keys.next();
            if (array.q(intValue)) {
                n_2 value = array.m(intValue);
                Double valueOf = Double.valueOf((double) intValue);
                n_2 call = callback.d(host, Arrays.asList(new n_2[]{value, new g_2(valueOf), array}));
                // A result equal to booleanValue ends the whole scan, and later keys are not
                // visited. When booleanValue2 is null, every other result is stored.
                if (call.a().equals(booleanValue)) {
                    break;
                } else if (booleanValue2 == null || call.a().equals(booleanValue2)) {
                    arrayValue.p(intValue, call);
                }
            }
        }
        return arrayValue;
    }

    /**
     * Valid when 0 <= start <= end <= size. Bounds are checked start first, then end, then their
     * order: start 2, end 1, size 5 reports "end index (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String badPositionIndex;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                badPositionIndex = badPositionIndex("start index", start, size);
            } else if (end < 0 || end > size) {
                badPositionIndex = badPositionIndex("end index", end, size);
            } else {
                badPositionIndex = AppHelpers.Companion.formatLenient("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    /**
     * Returns the message text without throwing. With a negative size it reports "negative size"
     * and, if that call returns, returns null.
     */
    public static String badPositionIndex(String desc, int index, int size) {
        if (index < 0) {
            return AppHelpers.Companion.formatLenient("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return AppHelpers.Companion.formatLenient("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        int capacity = String.valueOf(size).length() + 15;
        Preconditions.illegalArgument(NumberFormatUtils.appendAndBuild(new StringBuilder(capacity), "negative size: ", size));
        return null;
    }

    /**
     * coerceInInt(12, 0, 10) returns 10 and coerceInInt(-4, 0, 10) returns 0. When minimum is
     * greater than maximum it throws even if value would fit.
     */
    public static int coerceInInt(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        } else if (value < minimum) {
            return minimum;
        } else {
            return value > maximum ? maximum : value;
        }
    }

    public static long clampLong(long size) {
        // 2^62 - 1, half of Long.MAX_VALUE rounded down. Its negation cannot overflow, so
        // clampLong(Long.MIN_VALUE) returns -(2^62 - 1).
        long MAX_SIZE = 4611686018427387903L;
        if (-MAX_SIZE > size) {
            return -MAX_SIZE;
        }
        return MAX_SIZE < size ? MAX_SIZE : size;
    }

    /**
     * Level 3 is Log.DEBUG. The message is formatted only when that level is enabled for the tag,
     * so the format cost is not paid when the log is off.
     */
    public static void logDebug(String key, String value, Object locus) {
        String logTag = logTag(key);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(value, locus));
        }
    }

    /**
     * Matches greedily: each character of query is paired with the first position in s that has
     * the same character and has not been used yet. Each position in s is used at most once, and
     * query characters with no match produce no pair. With query "aab" and s "abca" the pairs are
     * (0,0), (1,3) and (2,1).
     */
    public static ArrayList matchCharacters(CharSequence query, CharSequence s) {
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        for (int i = 0; i < query.length(); i++) {
            char charAt = query.charAt(i);
            int i2 = 0;
            while (true) {
                if (i2 >= s.length()) {
                    break;
                }
                if (!hashSet.contains(Integer.valueOf(i2)) && charAt == s.charAt(i2)) {
                    hashSet.add(Integer.valueOf(i2));
                    IntPair intPair = new IntPair();
                    intPair.first = i;
                    intPair.second = i2;
                    arrayList.add(intPair);
                    break;
                }
                i2++;
            }
        }
        return arrayList;
    }

    /**
     * Level 6 is Log.ERROR; it is checked against the tag from logTag.
     */
    public static void logError(String key, String value, Exception exception) {
        String logTag = logTag(key);
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, value, exception);
        }
    }

    /**
     * Searches the children in index order and never matches the parent itself. Calling
     * findViewById on each child also tests that child's own id. A view that is not a ViewGroup
     * gives null.
     */
    public static View findDescendantView(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Waits for a future that is already done and throws its result away. An interrupt during get
     * is remembered and get is retried, and the thread's interrupt flag is restored before the
     * method returns or rethrows, including for ExecutionException.
     */
    public static void getUninterruptibly(Future future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        // Calling this on a future that is not done only warns and never calls get.
        Preconditions.warn(a4_2.A("Future was expected to be done: %s", future));
    }

    /**
     * Builds the global config from one preferences store; keys and defaults come from resources.
     * requireNonNull throws if the color-method lookup yields null.
     */
    public static StatusBarAppConfigEntity loadStatusBarConfig(Context context) {
        return new StatusBarAppConfigEntity(
                "ssb_config_global",
                true,
                Objects.requireNonNull(TextBuilder.getPreferences(context, 0).getString(context.getString(R.string.key_status_bar_color_method_global), context.getString(R.string.default_status_bar_color_method))),
                TextBuilder.getPreferences(context, 0).getInt(context.getString(R.string.key_status_bar_accent_color_global), context.getColor(R.color.default_status_bar_accent_color)),
                TextBuilder.getPreferences(context, 0).getInt(context.getString(R.string.key_status_bar_background_color_global), context.getColor(R.color.default_status_bar_background_color))
        );
    }

    /**
     * Sets the view's padding to value on the sides whose bit in defaults is clear (2 left, 4 top,
     * 8 right, 16 bottom) and keeps it on the others; 20 sets left and right, 28 left only, 22
     * right only.
     */
    public static void applyNotchOffset(View view, int value, int defaults) {
        int left = (defaults & 2) == 0 ? value : view.getPaddingLeft();
        int top = (defaults & 4) == 0 ? value : view.getPaddingTop();
        int right = (defaults & 8) == 0 ? value : view.getPaddingRight();
        int bottom = (defaults & 16) == 0 ? value : view.getPaddingBottom();
        view.setPadding(left, top, right, bottom);
    }

    // Gravity values: left and vertically centred, centred, right and vertically centred.
    public static int toLayoutCode(StatusBarSection section) {
        // Ordinals 0 to 2 each map to a gravity value. Any other ordinal goes to Assertions.fail,
        // and 0 is returned only if that call returns.
        int ordinal = section.ordinal();
        if (ordinal == 0) {
            return 19;
        }
        if (ordinal == 1) {
            return 17;
        }
        if (ordinal == 2) {
            return 21;
        }
        Assertions.fail();
        return 0;
    }

    // Adds the leading sizes to both bounds before interpolating between them.
    public static float lerpSum(int endCount, int startCount, float fraction, float start, float end, ArrayList startSizes, ArrayList endSizes) {
        // startCount and endCount must not exceed their list sizes, and every element read must be
        // a Float. The parameter order puts endCount before startCount.
        for (int fromIndex = 0; fromIndex < startCount; fromIndex++) {
            start += (Float) startSizes.get(fromIndex);
        }
        for (int toIndex = 0; toIndex < endCount; toIndex++) {
            end += (Float) endSizes.get(toIndex);
        }
        return TextBuilder.interpolate(start, end, fraction, end);
    }

    /**
     * Before Android 8.0 (API 26) the tag is cut to the 23 characters that older platforms allow.
     * "TRuntime." takes 9 of them, so keys longer than 14 characters are truncated there.
     */
    public static String logTag(String key) {
        if (Build.VERSION.SDK_INT < 26) {
            String concat = "TRuntime.".concat(key);
            if (concat.length() > 23) {
                return concat.substring(0, 23);
            }
            return concat;
        }
        return "TRuntime.".concat(key);
    }

    /**
     * True only when every bit of request is set in the event's source, so a request that combines
     * several source bits needs all of them.
     */
    public static boolean isFromSource(MotionEvent source, int request) {
        int request2 = request;
        int source2 = source.getSource();
        return (source2 & request2) == request2;
    }
}
