/*
 * A multipurpose holder whose fields each group of methods reads in its own way. Value may hold
 * g.h dialog parameters, a StylePreviewActivity, a BottomSheetBehavior, a char array, an a0_2
 * billing client or an a4.b_2, and each method casts value to the type it needs, so callers may
 * only use the methods that match what was stored. For dialogs, the setters fill the g.h
 * parameters, createDialog copies them into a g.l_2 dialog and show displays it. As a text buffer,
 * append grows the array through ensureCapacity, toString reads the filled prefix and recycle
 * returns the array to a shared pool.
 */
package app.billing.override;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import app.coroutine.Assertions;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity;
import app.tasks.TickerPrefs;
import theme.BarColorProvider;

import java.util.Arrays;

public class BillingDialogHelper implements BarColorProvider, s0.q {
    /**
     * Tag set by the constructors: the Context constructors set 2, the StylePreviewActivity one 3
     * and the i5.b_2 one 4; toString builds text from the buffer only when it is 6.
     */
    public int kind;
    /**
     * Meaning depends on use: dialog theme id, captured colour, sheet state to apply, request code
     * for fetchBillingOverride, or count of filled chars in the buffer.
     */
    public int size;
    /**
     * Each method casts this to its own type, so a value of another type fails with
     * ClassCastException.
     */
    public Object value;

    /**
     * Kind 6 leaves size at 0 and value null; every other kind gets size 255 and a null value.
     */
    public BillingDialogHelper(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                return;
            default:
                this.size = 255;
                this.value = null;
                return;
        }
    }

    /**
     * Each optional part is copied from the g.h parameters only when set, so unset fields keep the
     * controller's own values; controller text and image views are updated only when they already
     * exist.
     */
    public g.l_2 createDialog() {
        g.h params = (g.h) this.value;
        g.l_2 dialog = new g.l_2(params.a, this.size);
        View view = params.e;
        g.k_2 controller = dialog.w;
        // A custom title view takes precedence: when e is set, the title text d and the icon c are
        // ignored.
        if (view != null) {
            controller.w = view;
        } else {
            CharSequence charSequence = params.d;
            if (charSequence != null) {
                controller.d = charSequence;
                TextView textView = controller.u;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.c;
            if (drawable != null) {
                controller.s = drawable;
                ImageView imageView = controller.t;
                if (imageView != null) {
                    // 0 is View.VISIBLE, so the icon view is shown only when a drawable is given.
                    imageView.setVisibility(0);
                    controller.t.setImageDrawable(drawable);
                }
            }
        }
        CharSequence charSequence2 = params.f;
        if (charSequence2 != null) {
            controller.e = charSequence2;
            TextView textView2 = controller.v;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = params.g;
        // -1, -2 and -3 are the DialogInterface positive, negative and neutral button ids.
        if (charSequence3 != null) {
            controller.c(-1, charSequence3, params.h);
        }
        CharSequence charSequence4 = params.i;
        if (charSequence4 != null) {
            controller.c(-2, charSequence4, params.j);
        }
        CharSequence charSequence5 = params.k;
        if (charSequence5 != null) {
            controller.c(-3, charSequence5, params.l);
        }
        // A list is built only when items o or a custom adapter p exist. Flag t selects the g.e_2
        // adapter; otherwise u picks layout C over D, and a supplied adapter p wins over a g.j_2
        // that puts the items into text1.
        if (params.o != null || params.p != null) {
            ListView alertController$RecycleListView = (ListView) params.b.inflate(controller.A, null);
            ListAdapter listAdapter;
            if (params.t) {
                int i = controller.B;
                CharSequence[] charSequenceArr = params.o;
                listAdapter = new g.e_2(params, params.a, i, charSequenceArr, alertController$RecycleListView);
            } else {
                int i2 = params.u ? controller.C : controller.D;
                listAdapter = params.p;
                if (listAdapter == null) {
                    listAdapter = new g.j_2(params.a, i2, android.R.id.text1, params.o);
                }
            }
            controller.x = listAdapter;
            // v is the initially checked position, as set by setItems.
            controller.y = params.v;
            // An item listener q takes precedence over w; with neither, no click listener is
            // attached.
            if (params.q != null) {
                alertController$RecycleListView.setOnItemClickListener(new g.f_2(params, controller));
            } else if (params.w != null) {
                alertController$RecycleListView.setOnItemClickListener(new g.g_2(params, alertController$RecycleListView, controller));
            }
            // 1 and 2 are the ListView single and multiple choice modes.
            if (params.u) {
                alertController$RecycleListView.setChoiceMode(1);
            } else if (params.t) {
                alertController$RecycleListView.setChoiceMode(2);
            }
            controller.f_3 = alertController$RecycleListView;
        }
        View view2 = params.r;
        if (view2 != null) {
            controller.g = view2;
            controller.h = false;
        }
        dialog.setCancelable(params.m);
        // setCanceledOnTouchOutside is called only for cancelable dialogs.
        if (params.m) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are cleared; only a key listener taken from n is attached.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        m.m_2 keyListener = params.n;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Mode ordinal 0 returns the stored background colour; ordinals 1 to 4 return size, the
     * colorPrimaryDark captured by the StylePreviewActivity constructor; any other ordinal calls
     * Assertions.unreachable and yields 0 if that returns. The bundle is not read.
     */
    @Override // BarColorProvider
    public int getNavigationBarColor(Bundle bundle) {
        StylePreviewActivity stylePreviewActivity = (StylePreviewActivity) this.value;
        int ordinal = TickerPrefs.getDynamicColoursMode(stylePreviewActivity).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                return this.size;
            }
            Assertions.unreachable();
            return 0;
        }
        return TickerPrefs.getBackgroundColor(stylePreviewActivity);
    }

    /**
     * Same mode split as the navigation bar, but ordinals 1 to 4 give a fixed contrasting colour:
     * -16777216 (opaque black) when j0.b_2.c of size exceeds 0.4, else -1 (white). Ordinal 0
     * returns the stored accent colour.
     */
    @Override // BarColorProvider
    public int getStatusBarColor(Bundle bundle) {
        StylePreviewActivity stylePreviewActivity = (StylePreviewActivity) this.value;
        int ordinal = TickerPrefs.getDynamicColoursMode(stylePreviewActivity).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                return j0.b_2.c(this.size) > 0.4d ? -16777216 : -1;
            }
            Assertions.unreachable();
            return 0;
        }
        return TickerPrefs.getAccentColor(stylePreviewActivity);
    }

    /**
     * Moves the BottomSheetBehavior held in value to state size and reports the event as handled.
     */
    @Override // s0.q
    public boolean b(View view) {
        ((BottomSheetBehavior) this.value).setState(this.size);
        return true;
    }

    /**
     * createDialog adds this button as id -1 only when the label is non-null.
     */
    public void setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        g.h params = (g.h) this.value;
        params.g = charSequence;
        params.h = onClickListener;
    }

    /**
     * Marks the list as single choice: u makes createDialog use layout C with choice mode 1, i
     * becomes the checked position, and the listener q is wired through g.f_2.
     */
    public void setItems(CharSequence[] charSequenceArr, int i, DialogInterface.OnClickListener onClickListener) {
        g.h params = (g.h) this.value;
        params.o = charSequenceArr;
        params.q = onClickListener;
        params.v = i;
        params.u = true;
    }

    /**
     * createDialog builds a new g.l_2 on every call, so repeated calls show separate dialogs.
     */
    public void show() {
        createDialog().show();
    }

    /**
     * Copies str after the filled prefix. Example: with size 3, appending "abc" ensures room for
     * 6, writes indexes 3 to 5 and leaves size 6.
     */
    public void append(String str) {
        // Throws NullPointerException for a null string before anything changes.
        str.getClass();
        int length = str.length();
        // Empty input returns early, leaving the buffer and size unchanged.
        if (length == 0) {
            return;
        }
        ensureCapacity(this.size, length);
        char[] cArr = (char[]) this.value;
        int i = this.size;
        str.getChars(0, str.length(), cArr, i);
        this.size += length;
    }

    /**
     * Grows the array when i plus count reaches its length, to at least twice i. Example: length
     * 12, i 10, count 5 gives required 15; 15 is below 20, so the array is copied to length 20
     * with existing chars kept.
     */
    public void ensureCapacity(int i, int count) {
        int required = i + count;
        char[] cArr = (char[]) this.value;
        // Because the test is <=, the array also grows when the data would exactly fill it.
        if (cArr.length <= required) {
            int doubled = i * 2;
            if (required < doubled) {
                required = doubled;
            }
            this.value = Arrays.copyOf(cArr, required);
        }
    }

    /**
     * Asks the billing override service about the request named by size, delivering the answer to
     * the listener through BillingOverrideCallback; the returned label is the same whatever
     * happens.
     */
    public String fetchBillingOverride(b4_2 listener) {
        a0_2 client = (a0_2) this.value;
        int i = this.size;
        try {
            // A missing service throws NullPointerException, which the catch below turns into the
            // failure path.
            if (client.G == null) {
                throw null;
            }
            com.google.android.gms.internal.play_billing.h service = client.G;
            String packageName = client.E.getPackageName();
            // Sizes 2 to 6 map to launch, acknowledge, consume, feature check and start
            // connection; any other value means a product details query. Example: size 4 gives
            // CONSUME_ASYNC.
            String str = i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "QUERY_PRODUCT_DETAILS_ASYNC" : "START_CONNECTION" : "IS_FEATURE_SUPPORTED" : "CONSUME_ASYNC" : "ACKNOWLEDGE_PURCHASE" : "LAUNCH_BILLING_FLOW";
            BillingOverrideCallback billingOverrideCallback = new BillingOverrideCallback(listener);
            com.google.android.gms.internal.play_billing.f_2 stub = (com.google.android.gms.internal.play_billing.f_2) service;
            // The parcel is written in order: package name, request name, then the callback
            // binder.
            Parcel parcel = stub.J0();
            parcel.writeString(packageName);
            parcel.writeString(str);
            int ignored = com.google.android.gms.internal.play_billing.e_2.a;
            parcel.writeStrongBinder(billingOverrideCallback);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is used and the result comes
                // only through the callback; finally recycles the parcel even when transact
                // throws.
                stub.e.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Exception e) {
            client.N(95, 28, d0_2.r);
            com.google.android.gms.internal.play_billing.u_2.i("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            listener.a(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

    /**
     * A null value gives false; a value of another type raises ClassCastException.
     */
    public boolean isSet() {
        return ((a4.b_2) this.value) != null;
    }

    /**
     * Only kind 6 renders the buffer, as its first size chars; other kinds use Object's default.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 6:
                return new String((char[]) this.value, 0, this.size);
            default:
                return super.toString();
        }
    }

    /**
     * Hands the char buffer to the shared pool ud.b_2.c; it is added only while the pooled total
     * plus its length stays below ud.a_2.a, and otherwise it is not kept.
     */
    public void recycle() {
        ud.b_2 pool = ud.b_2.c;
        char[] cArr = (char[]) this.value;
        pool.getClass();
        cArr.getClass();
        // Locking the pool keeps the running total b and the deque a consistent across threads.
        synchronized (pool) {
            int i = pool.b;
            int length = cArr.length;
            if (length + i < ud.a_2.a) {
                pool.b = i + length;
                pool.a.addLast(cArr);
            }
        }
    }

    public BillingDialogHelper(Context context) {
        // Theme 0 is resolved through g.l_2.e before delegating, so size stores the resolved id.
        this(context, g.l_2.e(context, 0));
    }

    /**
     * Captures colorPrimaryDark once; the bar colour methods return it or contrast against it in
     * the dynamic modes.
     */
    public BillingDialogHelper(StylePreviewActivity stylePreviewActivity) {
        this.kind = 3;
        this.value = stylePreviewActivity;
        this.size = stylePreviewActivity.getColor(R.color.colorPrimaryDark);
    }

    /**
     * Argument order differs from field order: size comes first, then kind, then value.
     */
    public BillingDialogHelper(int i, int i3, Object obj) {
        this.kind = i3;
        this.value = obj;
        this.size = i;
    }

    public BillingDialogHelper(i5.b_2 source, int i) {
        this.kind = 4;
        l5.v_2.g(source);
        this.value = source;
        this.size = i;
    }

    /**
     * Wraps the context in a theme from g.l_2.e and keeps the raw id i, which createDialog passes
     * to g.l_2.
     */
    public BillingDialogHelper(Context context, int i) {
        this.kind = 2;
        this.value = new g.h(new ContextThemeWrapper(context, g.l_2.e(context, i)));
        this.size = i;
    }
}
