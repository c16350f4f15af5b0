/*
 * Pairs two untyped objects whose meaning depends on the integer kind, and that kind decides the
 * branch in get and toString. Kind 2 wraps a remote image and its drawable, kind 9 comes from
 * fromStrings, kind 5 holds a progress bar and a recycler view, kind 3 builds a ContextComponent
 * in get, and any other kind builds a SamplingRateResolver there. onApplyWindowInsets and
 * setContentPadding cast primary and secondary to fixed types without checking kind. Each use must
 * therefore construct the pair with objects that match the methods it will call.
 */
package viewcompat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.ViewUtils.RelativePadding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adconfig.ConfigRegistry;
import adimage.AdFlags;
import ads.bridge.ConfigFlag;
import adimage.RemoteImage;
import appcontext.ContextHolder;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import core.ComponentDependency;
import core.ContextComponent;
import checks.Preconditions;
import inject.Factory;
import inject.Provider;
import json.JsonEscapes;
import logging.AdLog;
import sheet.SheetInsets;
import app.session.RateProvider;
import app.session.SamplingRateResolver;
import app.billing.override.GestureContext;
import solver.Variable;
import supply.Source;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperStub;

import java.io.EOFException;
import java.io.IOException;

public final class TaggedPair implements Factory, OnApplyWindowInsetsListener {
    /**
     * Chooses the role. The dedicated constructors fix it at 2 or 5, fromStrings uses 9, and the
     * two general constructors accept any value.
     */
    public final int kind;

    /**
     * Not final because the (int, Object) constructor leaves it null; every other constructor sets
     * it.
     */
    public Object primary;

    public final Object secondary;

    /**
     * Each remote call has its own try block, so a RemoteException from one is logged and the
     * later calls still run. If the drawable read fails or returns no wrapper, secondary stays
     * null.
     */
    public TaggedPair(RemoteImage remoteImage) {
        this.kind = 2;
        this.primary = remoteImage;
        Drawable drawable = null;
        try {
            ObjectWrapper drawableWrapper = remoteImage.getDrawableWrapper();
            if (drawableWrapper != null) {
                drawable = (Drawable) ObjectWrapperStub.unwrap(drawableWrapper);
            }
        } catch (RemoteException e) {
            AdLog.e("", e);
        }
        this.secondary = drawable;
        try {
            RemoteImage image2 = (RemoteImage) this.primary;
            image2.getUri();
        } catch (RemoteException e2) {
            AdLog.e("", e2);
        }
        try {
            RemoteImage image3 = (RemoteImage) this.primary;
            image3.getScale();
        } catch (RemoteException e3) {
            AdLog.e("", e3);
        }
        try {
            RemoteImage image4 = (RemoteImage) this.primary;
            image4.getWidth();
        } catch (RemoteException e4) {
            AdLog.e("", e4);
        }
        try {
            RemoteImage image5 = (RemoteImage) this.primary;
            image5.getHeight();
        } catch (RemoteException e5) {
            AdLog.e("", e5);
        }
        // Extras load only when the LOAD_EXTRAS flag reads true, and a RemoteException there is
        // swallowed without being logged.
        ConfigFlag configFlag = AdFlags.LOAD_EXTRAS;
        if (((Boolean) ConfigRegistry.instance.flags.getValue(configFlag)).booleanValue()) {
            try {
                RemoteImage image6 = (RemoteImage) this.primary;
                image6.loadExtras();
            } catch (RemoteException unused) {
            }
        }
    }

    /**
     * Encodes each string as escaped JSON string text in one reused buffer and collects the
     * results, in input order, into an okio Options table. Returns kind 9 with a clone of the
     * input array, so later edits to the caller's array do not reach the pair. A null array or a
     * null element throws NullPointerException.
     */
    public static TaggedPair fromStrings(String... strArr) {
        ByteString byteString;
        try {
            ByteString[] byteStrings = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                String[] strArr2 = JsonEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = str.length();
                int i2 = 0;
                // Characters below 128 are looked up in REPLACEMENT_CHARS, where a null entry
                // means no escape is needed. U+2028 and U+2029 get explicit escapes, and every
                // other character is copied as it is. i2 marks the start of the pending unescaped
                // run.
                for (int i3 = 0; i3 < length; i3++) {
                    char cCharAt = str.charAt(i3);
                    String str2 = cCharAt < 128 ? strArr2[cCharAt] : cCharAt != 8232 ? cCharAt != 8233 ? null : "\\u2029" : "\\u2028";
                    if (str2 != null) {
                        // Example: for x, U+2028, y, the escape at index 1 first flushes x (range
                        // 0 to 1), then writes the escape and moves i2 to 2. The check after the
                        // loop flushes y.
                        if (i2 < i3) {
                            buffer.writeUtf8(str, i2, i3);
                        }
                        buffer.writeUtf8(str2, 0, str2.length());
                        i2 = i3 + 1;
                    }
                }
                if (i2 < length) {
                    buffer.writeUtf8(str, i2, length);
                }
                buffer.writeByte(34);
                // Drop the opening quote so only the escaped text and closing quote remain
                buffer.readByte();
                // j is the encoded length without the dropped quote. A count outside 0 to
                // Integer.MAX_VALUE goes to Preconditions.fail instead of being read.
                long j = buffer.size();
                if (j < 0 || j > 2147483647L) {
                    Preconditions.fail("byteCount: " + j);
                    byteString = null;
                } else if (j < j) {
                    throw new EOFException();
                } else if (j >= 4096) {
                    byteString = buffer.snapshot((int) j);
                    buffer.skip(j);
                } else {
                    byteString = ByteString.of(buffer.readByteArray(j));
                }
                byteStrings[i] = byteString;
            }
            return new TaggedPair((String[]) strArr.clone(), 9, Options.of(byteStrings));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * secondary must be a CardView; primary is not read.
     */
    public void setContentPadding(int i, int i2, int i3, int i4) {
        // CardView stores the content padding and adds its shadow insets itself.
        ((CardView) this.secondary).setContentPadding(i, i2, i3, i4);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsData) {
        GestureContext gestureContext = (GestureContext) this.primary;
        RelativePadding relativePadding = (RelativePadding) this.secondary;
        int start = relativePadding.start;
        int end = relativePadding.end;
        int bottom = relativePadding.bottom;
        Insets systemInsets = insetsData.getInsets(519);
        Insets gestureInsets = insetsData.getInsets(32);
        SheetInsets bottomSheetBehavior = (SheetInsets) gestureContext.behavior;
        int topInset = systemInsets.top;
        int rightInset = systemInsets.right;
        int leftInset = systemInsets.left;
        // The top inset is always stored on the behaviour, whatever its flags say.
        bottomSheetBehavior.insetTop = topInset;
        // In a right-to-left layout the start and end paddings swap sides. Example: with start 16,
        // end 8 and a left inset of 24, the left padding is 40 in left-to-right and 32 in
        // right-to-left.
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean z = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (z) {
            bottomSheetBehavior.insetBottom = insetsData.getSystemWindowInsetBottom();
            paddingBottom = bottomSheetBehavior.insetBottom + bottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (isRtl ? end : start) + leftInset;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (isRtl ? start : end) + rightInset;
        }
        // The layout params must be margin params. A margin is rewritten only when its flag is set
        // and its value differs, and setLayoutParams runs only if some margin changed, which
        // avoids a layout request when nothing moved.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean z4 = false;
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != leftInset) {
            marginLayoutParams.leftMargin = leftInset;
            z4 = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != rightInset) {
            marginLayoutParams.rightMargin = rightInset;
            z4 = true;
        }
        boolean z5 = bottomSheetBehavior.marginTopSystemWindowInsets;
        if (z5 && marginLayoutParams.topMargin != topInset) {
            marginLayoutParams.topMargin = topInset;
            z4 = true;
        }
        if (z4) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding keeps the view's current value; only left, right and bottom follow the
        // insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean useGestureInsets = gestureContext.useGestureInsets;
        if (useGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // updatePeekHeight() runs only when the bottom inset or the gesture inset was written above.
        if (z || useGestureInsets) {
            bottomSheetBehavior.updatePeekHeight();
        }
        return insetsData;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 3:
                ContextHolder contextHolder = (ContextHolder) this.primary;
                Context context = (Context) contextHolder.context;
                return new ContextComponent(context, (ComponentDependency) ((Source) this.secondary).get());
            default:
                RateProvider rateProviderShadow$SwigJNI = (RateProvider) ((Source) this.primary).get();
                RateProvider rateProviderShadow$SwigJNI2 = (RateProvider) ((Provider) this.secondary).get();
                return new SamplingRateResolver(rateProviderShadow$SwigJNI, rateProviderShadow$SwigJNI2);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("Bounds{lower=");
                sb.append((Insets) this.primary);
                sb.append(" upper=");
                sb.append((Insets) this.secondary);
                sb.append("}");
                return sb.toString();
            case 7:
                String str = "[ ";
                if (((Variable) this.primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        str = str + ((Variable) this.primary).values[i] + " ";
                    }
                }
                return str + "] " + ((Variable) this.primary);
            default:
                return super.toString();
        }
    }

    public TaggedPair(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Leaves primary null; only the kind 7 toString branch checks for that.
     */
    public TaggedPair(int i, Object obj) {
        this.kind = i;
        this.secondary = obj;
    }

    /**
     * Kind 5 keeps the progress bar as primary and the recycler view as secondary.
     */
    public TaggedPair(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, ProgressBar progressBar, RecyclerView recyclerView) {
        this.kind = 5;
        this.primary = progressBar;
        this.secondary = recyclerView;
    }
}
