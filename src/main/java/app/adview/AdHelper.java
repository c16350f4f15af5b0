/*
 * Collects static helpers around the ad view and its indicator. They cover preference lookups for
 * the indicator colours and style, and conversion of plain Java values and entity objects into n_2
 * objects. They also cover bitmap and colour helpers, animator duration scaling, and TextView
 * typography helpers that fall back to padding and line spacing before API 28. Lazily created
 * shared objects live in volatile static fields, and getSharedTaskRunner builds its runner under a
 * class lock. The converters toValue and fromEntity call themselves for nested maps, lists and
 * entries. Subclasses supply the abstract compare-and-set, node and progress members, which no
 * static helper here calls.
 */
package app.adview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ads.AdsComponents;
import ads.bridge.ConfigFlag;
import app.lottie.ColorAdapter;
import app.lottie.ColorHolder;
import app.slider.NumberFormatUtils;
import app.tasks.TaskAction;
import app.tasks.TaskQueue;

import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.q;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.z3_2;
import com.evrelix.statusbar.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ads.TransitionSetListener;

import errors.ErrorReporter;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import kotlin.coroutines.ContinuationInterceptor;

public abstract class AdHelper {
    public static volatile TransitionSetListener transitionListener;
    public static volatile ColorHolder colorHolder;
    /**
     * Created lazily by getSharedTaskRunner; volatile so the unlocked first read there sees a
     * fully published runner.
     */
    public static volatile ColorAdapter sharedTaskRunner;

    /** Whether the ads start-up may finish on a background thread: off unless the flags say so. */
    public static final ConfigFlag backgroundInitFlag = new ConfigFlag(0, Boolean.FALSE, Boolean.FALSE, "init_on_bg_thread");

    /** Loads the ads flags kept in the app's preferences (at the ads start-up). */
    public static void init(Context context) {
        AdsComponents.instance.flagStore.loadFlags(context);
    }

    public static int getAccentColor(Context context) {
        // The key and the fallback colour both come from resources, so an indicator with no saved
        // colour gets the default colour resource.
        return NumberFormatUtils.getPreferences(context, context, 0).getInt(context.getString(R.string.key_indicator_accent_color), context.getColor(R.color.default_indicator_accent_color));
    }

    public static int getBackgroundColor(Context context) {
        return NumberFormatUtils.getPreferences(context, context, 0).getInt(context.getString(R.string.key_indicator_background_color), context.getColor(R.color.default_indicator_background_color));
    }

    public static String getIndicatorStyle(Context context) {
        String string = NumberFormatUtils.getPreferences(context, context, 0).getString(context.getString(R.string.key_indicator_style), context.getString(R.string.default_indicator_style));
        // getClass() serves only as a null check, throwing NullPointerException if the lookup
        // produced null.
        string.getClass();
        return string;
    }

    /**
     * Enqueues a fresh TaskAction(0) under str. The suspension marker is passed up so the caller
     * suspends too; any other outcome of enqueue is replaced by hc.l_2.a.
     */
    public static final Object awaitUnit(TaskQueue queue, String str, nc.c_2 continuation) {
        Object b = queue.enqueue(str, new TaskAction(0), continuation);
        return b == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? b : hc.l_2.a;
    }

    /**
     * A Result.Failure result is rethrown as its stored exception, checked or not, without wrapping.
     */
    public static final void throwIfFailure(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            throw AdHelper.<RuntimeException>sneakyThrow(((kotlin.Result.Failure) result).exception);
        }
    }

    /**
     * Equality is allowed, so i = 5 with size 5 passes, while i = 6 with size 5 throws.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return TextViewCompat.unwrapCustomSelectionActionModeCallback(callback);
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        return TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback);
    }

    /**
     * Only a false condition reaches t8.n_2.g, with str passed along.
     */
    public static void assertTrue(String str, boolean z) {
        if (z) {
            return;
        }
        t8.n_2.g(str);
    }

    /**
     * Zero passes and a negative value throws an IllegalArgumentException with no message; each
     * typography helper below calls this first.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only a null obj reaches ErrorReporter.reportNull, with str passed through unchanged.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        ErrorReporter.reportNull(str);
    }

    /**
     * Recursively converts plain values. null becomes n_2.c, a String becomes a q, and Double,
     * Long and Integer all become g_2 over a double. A Long beyond 2^53 can lose precision in that
     * double.
     */
    public static n_2 toValue(Object obj) {
        if (obj == null) {
            return com.google.android.gms.internal.measurement.n_2.c;
        }
        if (obj instanceof String) {
            return new q((String) obj);
        }
        if (obj instanceof Double) {
            return new g_2((Double) obj);
        }
        if (obj instanceof Long) {
            return new g_2(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new g_2(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new e_2((Boolean) obj);
        }
        // Each value is converted before its key is checked. Entries with a null key are dropped,
        // and other keys are stored under their toString() text, so the keys 1 and "1" collide.
        if (obj instanceof Map) {
            k_2 mapValue = new k_2();
            for (Object obj2 : ((Map) obj).keySet()) {
                n_2 value = toValue(((Map) obj).get(obj2));
                if (obj2 != null) {
                    if (!(obj2 instanceof String)) {
                        obj2 = obj2.toString();
                    }
                    mapValue.h((String) obj2, value);
                }
            }
            return mapValue;
        }
        // Any other type, such as an array or a Set, is passed to t8.n_2.g, after which null is
        // returned.
        if (!(obj instanceof List)) {
            t8.n_2.g("Invalid value type");
            return null;
        }
        // Elements are converted in list order, each placed with p at the index listValue.k() read
        // just before that insert.
        d_2 listValue = new d_2();
        for (Object obj3 : (List) obj) {
            n_2 value2 = toValue(obj3);
            listValue.p(listValue.k(), value2);
        }
        return listValue;
    }

    /**
     * The branch is chosen by entity.x() minus one: 1 gives a q, 2 a g_2, 3 an e_2 and 4 an o_2; a
     * null entity gives n_2.b. For example, x() returning 3 makes i = 2 and takes the g_2 branch.
     */
    public static n_2 fromEntity(x3_2 entity) {
        if (entity == null) {
            return n_2.b;
        }
        int i = entity.x() - 1;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        // Each child in entity.p() is converted by this same method, so the result
                        // nests as deeply as the entity does, and the list is paired with
                        // entity.q().
                        List entries = entity.p();
                        ArrayList arrayList = new ArrayList();
                        Iterator it = entries.iterator();
                        while (it.hasNext()) {
                            arrayList.add(fromEntity((x3_2) it.next()));
                        }
                        return new o_2(entity.q(), arrayList);
                    }
                    t8.n_2.g("Unknown type found. Cannot convert entity");
                    return null;
                }
                // When entity.t() is false, the e_2 wraps null instead of entity.u(); the g_2
                // branch above treats v() and w() the same way.
                if (entity.t()) {
                    return new e_2(entity.u());
                }
                return new e_2(null);
            }
            if (entity.v()) {
                return new g_2(entity.w());
            }
            return new g_2(null);
        }
        // With r() false, the shared n_2.i is returned instead of a new q.
        if (entity.r()) {
            return new q(entity.s());
        }
        return n_2.i;
    }

    /**
     * A BitmapDrawable already at i by i2 hands back its own bitmap object, not a copy; any other
     * size gets a filtered scaled copy.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int i, int i2) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                t8.n_2.g("bitmap is null");
                return null;
            }
            if (i == bitmapDrawable.getBitmap().getWidth() && i2 == bitmapDrawable.getBitmap().getHeight()) {
                return bitmapDrawable.getBitmap();
            }
            return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), i, i2, true);
        }
        // Other drawables are drawn into a new ARGB_8888 bitmap of the requested size. Their
        // bounds are saved first and restored after drawing, so the drawable keeps the bounds its
        // owner set.
        Rect bounds = drawable.getBounds();
        int i3 = bounds.left;
        int i4 = bounds.top;
        int i5 = bounds.right;
        int i6 = bounds.bottom;
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, i, i2);
        drawable.draw(new Canvas(createBitmap));
        drawable.setBounds(i3, i4, i5, i6);
        return createBitmap;
    }

    /**
     * getClass() null-checks the exception before it is wrapped as a Kotlin Result failure.
     */
    public static final Object createFailure(Throwable exception) {
        exception.getClass();
        return kotlin.ResultKt.createFailure(exception);
    }

    /**
     * Skips whatever available() reports, repeating until it reads zero. An IOException ends the
     * loop quietly, leaving the stream wherever it stopped.
     */
    public static void drainStream(InputStream inputStream) {
        try {
            while (inputStream.available() != 0) {
                inputStream.skip(inputStream.available());
            }
        } catch (IOException unused) {
        }
    }

    /**
     * Set before the reflective call, so later zero-scale calls skip it even if that call threw.
     */
    public static boolean durationScaleReset = false;
    /**
     * Divides the base duration f by the system animator duration scale and truncates the result
     * to long. With scale 0.5 and f = 300 it gives 600; a zero scale counts as 1.
     */
    public static long scaleDuration(float f, Context context) {
        long j;
        float f2 = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
        if (f2 == 0.0f) {
            // Animations are disabled system-wide; reset the animator scale once so durations still apply.
            if (!durationScaleReset) {
                durationScaleReset = true;
                try {
                    ValueAnimator.class.getMethod("setDurationScale", Float.TYPE).invoke(null, Float.valueOf(1.0f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            f2 = 1.0f;
        }
        long j2 = (long) ((1 / f2) * f);
        // When truncation leaves zero or less, a non-negative f is used as is. Scale 10 with f = 5
        // gives 0.5, which truncates to 0, so 5 is returned. A negative f returns 0.
        if (j2 <= 0 && f >= 0.0f) {
            j = (long) f;
        } else if (j2 <= 0) {
            j = 0;
        } else {
            j = j2;
        }
        return j;
    }

    /**
     * API 28 and newer reuse the view's own metrics params. Older levels rebuild them from a copy
     * of the view's paint, its break strategy and hyphenation frequency, and a text direction
     * heuristic derived from the view.
     */
    public static PrecomputedTextCompat.Params getTextParams(AppCompatTextView view) {
        if (Build.VERSION.SDK_INT >= 28) {
            return new PrecomputedTextCompat.Params(view.getTextMetricsParams());
        }
        TextPaint textPaint = new TextPaint(view.getPaint());
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int i = Build.VERSION.SDK_INT;
        int breakStrategy = view.getBreakStrategy();
        int hyphenationFrequency = view.getHyphenationFrequency();
        boolean isPassword = view.getTransformationMethod() instanceof PasswordTransformationMethod;
        // Password fields get LTR whatever the view's text direction setting.
        if (isPassword) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else {
            if (i >= 28 && (view.getInputType() & 15) == 3) {
                byte directionality = Character.getDirectionality(android.icu.text.DecimalFormatSymbols.getInstance(view.getTextLocale()).getDigitStrings()[0].codePointAt(0));
                if (directionality == 1 || directionality == 2) {
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                } else {
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                }
            } else {
                // Layout direction 1 is RTL. It matters only in the default case, where it
                // switches the first-strong fallback to prefer RTL.
                boolean isRtlLayout = view.getLayoutDirection() == 1;
                // Values 2 to 7 are the View text direction constants ANY_RTL, LTR, RTL, LOCALE,
                // FIRST_STRONG_LTR and FIRST_STRONG_RTL, each mapped to its matching heuristic.
                switch (view.getTextDirection()) {
                    case 2:
                        textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDirectionHeuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDirectionHeuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                        break;
                    case 7:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (isRtlLayout) {
                            textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                            break;
                        }
                        break;
                }
            }
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDirectionHeuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }

    /**
     * Caches the intercepted continuation in impl.t, so a second call returns the same object
     * without asking the interceptor again. A continuation that is not an nc.c_2 is returned
     * unchanged.
     */
    public static kotlin.coroutines.Continuation intercepted(kotlin.coroutines.Continuation continuation) {
        continuation.getClass();
        nc.c_2 impl;
        if (continuation instanceof nc.c_2) {
            impl = (nc.c_2) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            continuation = impl.t;
            if (continuation == null) {
                ContinuationInterceptor dispatcher = impl.f().get(ContinuationInterceptor.Key);
                kotlin.coroutines.Continuation result;
                // With no ContinuationInterceptor in the context, impl itself is cached and
                // returned.
                if (dispatcher != null) {
                    result = dispatcher.interceptContinuation(impl);
                } else {
                    result = impl;
                }
                impl.t = result;
                return result;
            }
        }
        return continuation;
    }

    /**
     * Keeps the red, green and blue of i and sets alpha from f, a fraction between 0 and 1. Older
     * API levels truncate f * 255, so f = 0.5 gives alpha 127.
     */
    public static int withAlpha(int i, float f) {
        if (Build.VERSION.SDK_INT >= 26) {
            return Color.argb(f, Color.red(i) / 255.0f, Color.green(i) / 255.0f, Color.blue(i) / 255.0f);
        }
        return Color.argb((int) (f * 255.0f), Color.red(i), Color.green(i), Color.blue(i));
    }

    /**
     * The field is re-read inside the ColorAdapter class lock before building, so concurrent first
     * callers end up sharing one runner. The runner captures the application context, not the
     * caller's context.
     */
    public static ColorAdapter getSharedTaskRunner(Context context) {
        Context applicationContext = context.getApplicationContext();
        ColorAdapter runner = sharedTaskRunner;
        if (runner == null) {
            synchronized (ColorAdapter.class) {
                runner = sharedTaskRunner;
                if (runner == null) {
                    runner = new ColorAdapter(0, new com.google.firebase.crashlytics.b_2(15, applicationContext));
                    sharedTaskRunner = runner;
                }
            }
        }
        return runner;
    }

    /**
     * getClass() null-checks the stream before Okio wraps it as a Source.
     */
    public static final okio.Source createReader(InputStream inputStream) {
        inputStream.getClass();
        return okio.Okio.source(inputStream);
    }

    /**
     * Before API 28 this uses top padding. The font's top, or its ascent when font padding is off,
     * is negative, so top = -20 with i = 30 gives a padding of 10. An i no larger than that
     * magnitude leaves the padding unchanged.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        checkNonNegative(i);
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(i);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int i2 = fontMetricsInt.top;
        if (!textView.getIncludeFontPadding()) {
            i2 = fontMetricsInt.ascent;
        }
        if (i > Math.abs(i2)) {
            textView.setPadding(textView.getPaddingLeft(), i + i2, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Mirrors the top case at the bottom, on every API level. The bottom, or the descent without
     * font padding, is positive, so bottom = 8 with i = 20 sets the bottom padding to 12, while i
     * of 8 or less changes nothing.
     */
    public static void setLastBaselineToBottomHeight(TextView textView, int i) {
        checkNonNegative(i);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int i2 = fontMetricsInt.bottom;
        if (!textView.getIncludeFontPadding()) {
            i2 = fontMetricsInt.descent;
        }
        if (i > Math.abs(i2)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - i2);
        }
    }

    /**
     * getFontMetricsInt(null) gives the font's natural line spacing, and the difference is added
     * as extra spacing with multiplier 1. A spacing of 32 with i = 40 adds 8 pixels, and a smaller
     * i adds negative spacing.
     */
    public static void setLineHeightPx(TextView textView, int i) {
        checkNonNegative(i);
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (i != fontMetricsInt) {
            textView.setLineSpacing(i - fontMetricsInt, 1.0f);
        }
    }

    public void onReplace(boolean z) {
    }

    public abstract void setNextNode(z3_2 node, z3_2 next);

    public abstract void setNodeThread(z3_2 node, Thread thread);

    public abstract boolean compareAndSetEntry(a4_2 owner, g2_2 expected, g2_2 update);

    public abstract boolean compareAndSetValue(a4_2 owner, Object expected, Object update);

    public abstract boolean compareAndSetNode(a4_2 owner, z3_2 expected, z3_2 update);

    public abstract void onFinished();

    public abstract void onLoadingChanged(boolean z);

    public abstract void onProgress(int value);

    public abstract void onStatusChanged(int value);

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
