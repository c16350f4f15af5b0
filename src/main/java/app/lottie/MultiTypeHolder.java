/*
 * One class implements many unrelated callback interfaces. Each instance serves one role, chosen
 * by the type code its constructor stores, and delegate holds the object that role acts on. Each
 * method casts delegate to the class it expects, so calling a method on an instance built for
 * another role fails with ClassCastException. Among the methods, only get and getManager read
 * type; the rest assume the caller built the matching role.
 */
package app.lottie;

import app.audio.d_2;
import app.analytics.internal.b0_2;
import app.analytics.internal.c0_2;
import app.analytics.internal.c2_2;
import app.analytics.internal.u4_2;
import app.analytics.internal.v1_2;
import app.analytics.internal.w0_2;
import app.analytics.internal.z4_2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import logging.AdLog;

import billing.BillingRefreshTask;
import billing.PurchaseRepository;

import app.billing.override.BillingResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity;


import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.TintTypedArray;
import g.l0_2;

import app.flow.e0_2;

import i4.q;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import m.j_2;
import androidx.appcompat.view.menu.MenuBuilder;

import o3.o_2;

import com.airbnb.lottie.animation.content.TrimPathContent;

import app.compat2.InsetsCompat;
import app.compat2.u_2;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.driver.SupportSQLiteConnection;

import ads.bridge.a0_2;
import ads.bridge.c1_2;
import ads.bridge.j0_2;
import ads.bridge.w_2;
import ads.bridge.y0_2;

import t8.n_2;

import ui.permissions.GrantCheck;

import app.lottie.c_2;

import ads.r0_2;
import kotlinx.coroutines.GlobalScope;

/**
 * Shared implementation of several callbacks; {@link #type} selects the role and
 * {@link #delegate} holds the object that role works on.
 */
public class MultiTypeHolder implements
        z4_2,
        d.b_2,
        u_2,
        c4.c_2,
        g.b_2,
        j_2,
        GrantCheck,
        k4.b_2,
        l5.c_2,
        j2.b_2,
        o0.a_2,
        d5.c_2,
        v8.b_2,
        app.host.OverlayHost
{

    /**
     * Role code fixed at construction. Typed constructors set it themselves, for example 21 for a
     * SQLite helper, 22 for a provider client and 24 for the trim-path list.
     */
    public final int type;

    /**
     * Not final. Each role's methods cast it to the class they need, and for some roles it may be
     * null.
     */
    public Object delegate;

    public MultiTypeHolder(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /** Type 2 (delegate a StatusBarOverlay): the manager that places views in that overlay. */
    @Override
    public Object getManager() {
        return type == 2 ? new app.overlay.OverlayManager((app.statusbar.sheet.StatusBarOverlay) delegate) : null;
    }

    public MultiTypeHolder(SupportSQLiteOpenHelper driver) {
        this.type = 21;
        this.delegate = driver;
        // getClass() on a null helper throws NullPointerException here, so a missing helper fails
        // at construction and not later in e().
        driver.getClass();
    }

    public MultiTypeHolder(int size) {
        type = 3;
        // Role 3: delegate is e0_2.b applied to a fresh zero-filled int array of the given length;
        // a negative size throws NegativeArraySizeException.
        delegate = e0_2.b(new int[size]);
    }

    public MultiTypeHolder(Context context, Uri uri) {
        this.type = 22;
        // Role 22: an unstable client for the provider at uri, used by d() to query and by close()
        // to release it. The resolver returns null when no provider matches, and both of those
        // methods check for null.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiTypeHolder(boolean initial) {
        this.type = 9;
        this.delegate = new AtomicBoolean(initial);
    }

    /**
     * The byte argument only selects this overload. A type other than 24 or 26 leaves delegate
     * null.
     */
    public MultiTypeHolder(int type, byte x) {
        this.type = type;
        switch (this.type) {
            case 24:
                // Role 24: the list that transformPath walks; it starts empty.
                delegate = new ArrayList<>();
                break;
            case 26:
                // The platform node provider (its API 26 or API 19 form), handing its calls to a
                // compat provider that, like this holder, answers with no nodes.
                delegate = new AccessibilityNodeProviderCompat().getProvider();
        }
    }

    /**
     * Role 0: the adapter that parseComposition uses for its cache files. The extra argument is
     * not kept.
     */
    public MultiTypeHolder(c_2 adapter, j0_2 extra) {
        this.type = 0;
        this.delegate = adapter;
    }

    public MultiTypeHolder(TextView view) {
        this.type = 18;
        this.delegate = new EmojiTextViewHelper(view);
    }

    /**
     * Role 27 makes two binder calls on mediaRemoteAds. Call code 9 returns a binder; if that
     * binder unwraps to an ObjectWrapperStub holding a Context, call code 10 sends back a new
     * w4.b_2 built on that context, wrapped as a binder. A RemoteException or NullPointerException
     * in the first call is logged and leaves context null, which skips the second call, as does
     * any other kind of wrapper.
     */
    public MultiTypeHolder(a0_2 mediaRemoteAds) {
        this.type = 27;
        this.delegate = mediaRemoteAds;

        Context context = null;

        try {
            Parcel parcel = mediaRemoteAds.G0(mediaRemoteAds.j(), 9);
            dynamic.ObjectWrapper preference = dynamic.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
            parcel.recycle();

            context = (Context) (preference instanceof dynamic.ObjectWrapperStub ? ((dynamic.ObjectWrapperStub) preference).wrapped : null);

        } catch (NullPointerException | RemoteException e) {
            AdLog.e("", e);
        }

        if (context != null) {
            try {
                w4.b_2 wrapper = new w4.b_2(context);

                a0_2 mediaRemoteAds1 = (a0_2) this.delegate;
                dynamic.ObjectWrapperStub objectWrapper = new dynamic.ObjectWrapperStub(wrapper);

                Parcel parcel = mediaRemoteAds1.j();
                parcel.writeStrongBinder(objectWrapper.asBinder());

                Parcel parcel1 = mediaRemoteAds1.G0(parcel, 10);
                parcel1.readInt();
                parcel1.recycle();

            } catch (RemoteException e) {
                AdLog.e("", e);
            }
        }
    }

    /**
     * Role 28 keeps only baseDelegate, which i() uses to forward ad errors; remoteDelegate is not
     * stored.
     */
    public MultiTypeHolder(y0_2 remoteDelegate, c1_2 baseDelegate) {
        this.type = 28;
        this.delegate = baseDelegate;
    }

    /**
     * Factory by role. Role 17 builds an a6.j_2 from the context held by the n8.c_2 delegate, and
     * role 23 returns the package name of the context that gc.a_2 supplies. Every other role falls
     * through and wraps the r field of an e.a_2 delegate in a t8.l_2.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 17: {
                Context context = (Context) ((n8.c_2) this.delegate).s;
                c0_2 componentFactory = new c0_2(26);
                b0_2 factory = new b0_2(26);
                return new a6.j_2(context, componentFactory, factory, 18);
            }
            case 23: {
                String result = ((Context) ((gc.a_2) this.delegate).get()).getPackageName();
                // A null package name is passed to q.n with its message before the return below.
                if (result == null) {
                    q.n("Cannot return null from a non-@Nullable @Provides method");
                }
                return result;
            }
        }
        h8.c_2 value = (h8.c_2) ((e.a_2) this.delegate).r;
        return new t8.l_2(value);
    }

    /**
     * Applies each visible trim entry of the role 24 list to path, from the last entry to the
     * first; null and hidden entries are skipped, and an empty list leaves path as it is. Start
     * and end are divided by 100 and offset by 360, so start 25, end 75 and offset 90 become 0.25,
     * 0.75 and 0.25.
     */
    public void transformPath(Path path) {
        ArrayList<TrimPathContent> items = (ArrayList) delegate;
        for (int i = items.size() - 1; i >= 0; i--) {
            TrimPathContent content;
            content = items.get(i);

            Matrix matrix = a4.m_2.a;
            if (content != null && !content.isHidden()) {
                float start = content.getStart().getValue() / 100.0f;
                float end = content.getEnd().getValue() / 100.0f;
                float offset = content.getOffset().getValue() / 360.0f;
                a4.m_2.a(path, start, end, offset);
            }
        }
    }

    /**
     * Handles the result of the activity launched by ProxyBillingActivityV2. The billing response
     * code is read from the result intent and sent with the intent's extras to the activity's
     * ResultReceiver, if one is set. The call logs unless the result is RESULT_OK (-1) with
     * response code 0, and then finishes the proxy activity.
     */
    @Override
    public void h(Object o) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) o;
        int responseCode = com.google.android.gms.internal.play_billing.u_2.e(activityResult.getData(), "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.w;
        if (resultReceiver != null) {
            Intent intent = activityResult.getData();
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Releases the role 22 client. An AutoCloseable client is closed, an ExecutorService goes to
     * h6.b_2.o, and anything else is released; a null client is left alone.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) delegate;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    contentProviderClient.close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    h6.b_2.o((ExecutorService) contentProviderClient);
                } else {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Handles no results: returns false for every request.
     */
    public boolean handleResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    @Override
    public void j(i5.b_2 listener) {
        ((l5.c_2) this.delegate).j(listener);
    }

    /**
     * With a null or empty appId the event is dropped, and if service C exists its logger records
     * the event name with an "AppId not known" note. Otherwise appId, name and bundle are packed
     * into a c2_2 and handed to c().v.
     */
    @Override
    public void k(final String appId, final String eventName, final Bundle bundle) {
        final u4_2 measurement = (u4_2) this.delegate;
        if (TextUtils.isEmpty(appId)) {
            v1_2 service = measurement.C;
            if (service != null) {
                w0_2 logger = service.w;
                v1_2.l(logger);
                logger.x.g(eventName, "AppId not known when logging event");
            }
            return;
        }
        measurement.c().v(new c2_2(this, appId, eventName, bundle));
    }

    /**
     * If the toolbar's overflow menu is showing, panel 108 is reported closed through b. Otherwise
     * b is asked to prepare panel 0, and only if it agrees is panel 108 reported opened.
     */
    @Override
    public void l(final MenuBuilder menu) {
        l0_2 toolbarActionBar = (l0_2) this.delegate;
        if (toolbarActionBar.a.isOverflowMenuShowing()) {
            toolbarActionBar.b.onPanelClosed(108, menu);
        } else if (toolbarActionBar.b.onPreparePanel(0, null, menu)) {
            toolbarActionBar.b.onMenuOpened(108, menu);
        }
    }

    /**
     * Result of billing setup for the PurchaseRepository delegate. Response code 0 resets
     * retryDelayMs to 1000 and passes a new BillingRefreshTask with GlobalScope to ed.x_2.m. Any
     * other code schedules a reconnect.
     */
    @Override
    public void a(BillingResult billingResult) {
        // These getClass calls throw NullPointerException at once for a null result or a null
        // debug message.
        billingResult.getClass();
        int responseCode = billingResult.responseCode;
        String message = billingResult.debugMessage;
        message.getClass();
        PurchaseRepository.Companion companion = PurchaseRepository.Companion;
        Log.d("m", "onBillingSetupFinished: " + responseCode + " " + message);
        PurchaseRepository repository = (PurchaseRepository) delegate;
        if (responseCode == 0) {
            repository.retryDelayMs = 1000L;
            BillingRefreshTask task = new BillingRefreshTask(repository, null, 0);
            ed.x_2.m(GlobalScope.INSTANCE, null, task, 3);
            return;
        }
        PurchaseRepository.scheduleReconnect(repository);
    }

    /**
     * A lost service connection logs and schedules a reconnect, the same path a failed setup
     * takes.
     */
    @Override
    public void r() {
        PurchaseRepository.Companion companion = PurchaseRepository.Companion;
        Log.d("m", "onBillingServiceDisconnected");
        PurchaseRepository.scheduleReconnect((PurchaseRepository) delegate);
    }

    /**
     * Forwards an ad error to the role 28 base delegate: the error's a() value is written into a
     * fresh parcel and sent with call code 3. A RemoteException is only logged.
     */
    @Override
    public void i(c4.x_2 adError) {
        try {
            c1_2 base = (c1_2) delegate;
            r0_2 responseInfoParcel = adError.a();
            Parcel parcel = base.j();
            t5.b_2.c(parcel, responseInfoParcel);
            base.I0(parcel, 3);
        } catch (RemoteException e) {
            AdLog.e("", e);
        }
    }

    /**
     * True only when a support action bar exists and its display options have bit value 4 set:
     * options 14 & 4 is 4, so true, while options 10 & 4 is 0, so false.
     */
    @Override
    public boolean g() {
        AppCompatDelegate host = (AppCompatDelegate) delegate;
        ActionBar actionBar = host.getSupportActionBar();
        return (actionBar == null || (actionBar.getDisplayOptions() & 4) == 0) ? false : true;
    }

    /**
     * Consumes no menu item selection: returns false for every item.
     */
    @Override
    public boolean c(MenuBuilder menu, MenuItem arg0) {
        return false;
    }

    /**
     * Sets the up-indicator drawable and its content description resource on the support action
     * bar; without an action bar nothing changes.
     */
    @Override
    public void b(Drawable menuBuilder, int x) {
        AppCompatDelegate host = (AppCompatDelegate) delegate;
        ActionBar actionBar = host.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(menuBuilder);
            actionBar.setHomeActionContentDescription(x);
        }
    }

    @Override
    public void o(int i) {
        AppCompatDelegate host = (AppCompatDelegate) delegate;
        ActionBar actionBar = host.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(i);
        }
    }

    @Override
    public boolean q() {
        return true;
    }

    /**
     * Resolves the theme's homeAsUpIndicator attribute against the themed context from p(). The
     * typed array is recycled only after the drawable has been read from it.
     */
    @Override
    public Drawable m() {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(p(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = attributes.getDrawable(0);
        attributes.recycle();

        return drawable;
    }

    @Override
    public Context p() {
        // AppCompat's delegate is its own drawer-toggle delegate; the action bar's themed context.
        AppCompatDelegate host = (AppCompatDelegate) delegate;
        return host.getDrawerToggleDelegate().getActionBarThemedContext();
    }

    /**
     * Queries the role 22 client with the fixed selection "query = ?", filled from selectionArgs,
     * with no sort order and no cancellation signal. A missing client gives null, and so does a
     * RemoteException, which is also logged.
     */
    @Override
    public Cursor d(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * On API 26 a false answer from canDrawOverlays is checked again by adding a 0x0,
     * non-focusable, non-touchable overlay view and removing it. Success counts as granted and any
     * exception as denied. Every other API level uses canDrawOverlays as it stands.
     */
    @Override
    public boolean isGranted() {
        PermissionActivity permissionActivity = (PermissionActivity) delegate;

        boolean result = Settings.canDrawOverlays(permissionActivity);

        if (Build.VERSION.SDK_INT == 26 && !result) {
            try {
                WindowManager windowManager = (WindowManager) permissionActivity.getSystemService("window");

                View view = new View(permissionActivity);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        0,
                        0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
                view.setLayoutParams(params);
                // Adding the view is the actual test of the permission; removing it straight away
                // leaves nothing on screen.
                windowManager.addView(view, params);
                windowManager.removeView(view);

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        return result;
    }

    /**
     * Provides no node: returns null for every width.
     */
    public AccessibilityNodeInfoCompat getCachedFont(int width) {
        return null;
    }

    public AccessibilityNodeInfoCompat getFontOrNull(int width) {
        return null;
    }

    /**
     * Checks the requested name against the role 21 helper before opening a connection on its
     * writable database. A helper with no database name accepts only ":memory:"; any other name
     * goes to n_2.c and null is returned. A named helper accepts the exact name or any path with
     * the same last segment. For example, helper "app.db" with request "/data/x/app.db" compares
     * "app.db" to "app.db" and passes, while "other.db" throws IllegalArgumentException.
     */
    @Override
    public j2.a_2 e(String name) {
        // Throws NullPointerException for a null name.
        name.getClass();
        SupportSQLiteOpenHelper driver = (SupportSQLiteOpenHelper) delegate;
        String databaseName = driver.getDatabaseName();

        if (databaseName == null) {
            if (!name.equals(":memory:")) {
                n_2.c("This driver is configured to open an in-memory database but a file-based named '" + name + "' was requested.");
                return null;
            }

        } else if (!databaseName.equals(name)) {
            String substring = null;
            int lastIndexOf = databaseName.lastIndexOf('/');
            if (lastIndexOf != -1) {
                substring = databaseName.substring(lastIndexOf + 1, databaseName.length());
            } else {
                substring = databaseName;
            }

            String substring2 = null;

            int lastIndexOf2 = name.lastIndexOf('/');
            if (lastIndexOf2 == -1) {
                substring2 = name;
            } else {
                substring2 = name.substring(lastIndexOf2 + 1, name.length());
            }

            if (!substring.equals(substring2)) {
                throw new IllegalArgumentException(("This driver is configured to open a database named '" + driver.getDatabaseName()) + "' but '" + name + "' was requested.");
            }
        }

        return new j2.a_2(new SupportSQLiteConnection(driver.getWritableDatabase()));
    }

    /**
     * Chooses a format from mimeType, then from the URL path. Zip mime types or a path ending in
     * ".lottie" are read as zip, gzip types or ".tgs" as gzip, and anything else as JSON; a null
     * mimeType counts as JSON. The query string is cut at the first '?' before the suffix test, so
     * "a/b.lottie?v=2" is zip. With a cacheKey, adapter.t first writes the stream to a file, which
     * is then parsed under url; without one, the stream is parsed directly with no key.
     */
    public com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> parseComposition(Context context, String url, InputStream inputStream, String mimeType, String cacheKey) throws IOException {
        c_2 adapter = (c_2) this.delegate;

        FileExtension fileExtension = FileExtension.JSON;
        if (mimeType == null) {
            mimeType = "application/json";
        }

        com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> result = null;
        if (mimeType.contains("application/zip") || mimeType.contains("application/x-zip") || mimeType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            d_2.a();
            fileExtension = FileExtension.ZIP;
            if (cacheKey != null) {
                File cacheFile = adapter.t(url, inputStream, fileExtension);
                result = o_2.g(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = o_2.g(context, new ZipInputStream(inputStream), null);
            }
        } else if (mimeType.contains("application/gzip") || mimeType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            d_2.a();
            fileExtension = FileExtension.GZIP;
            if (cacheKey != null) {
                File cacheFile = adapter.t(url, inputStream, fileExtension);
                result = o_2.d(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = o_2.d(new GZIPInputStream(inputStream), null);
            }
        } else {
            d_2.a();
            if (cacheKey != null) {
                File cacheFile = adapter.t(url, inputStream, fileExtension);
                result = o_2.d(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                result = o_2.d(inputStream, null);
            }
        }

        // After a parse that yields a value, the file named by c_2.j(url, extension, true) under
        // adapter.s() is renamed to the same path with every ".temp" removed. A failed rename is
        // only logged, and result is still returned.
        if (cacheKey != null && result.getValue() != null) {
            String fileName = c_2.j(url, fileExtension, true);
            File file = new File(adapter.s(), fileName);
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            d_2.a();
            if (!renameTo) {
                d_2.b("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }

        return result;
    }

    /**
     * Completes the CompletableDeferred delegate with a c4.g_2 holding the billing result and the
     * token. A null billingResult throws NullPointerException before completion.
     */
    public void postCallback(BillingResult billingResult, String purchaseToken) {
        kotlinx.coroutines.CompletableDeferred<Object> deferred = (kotlinx.coroutines.CompletableDeferred<Object>) delegate;

        deferred.complete(new c4.g_2(Objects.requireNonNull(billingResult), purchaseToken));
    }

    @Override
    public InsetsCompat f(View view, InsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;

        WindowInsetsCompat insetsImpl = insets.insets;
        // Work is done only when the insets actually change. The layout keeps its last insets and
        // its status-bar-background flag (a positive top inset) private, so they are compared
        // through getLastWindowInsets and not stored here. The view draws if the flag is set or
        // it has a background.
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insetsImpl)) {
            boolean willNotDraw = true;

            boolean drawStatusBarBackground = insets.getTop() > 0;
            if ((drawStatusBarBackground || coordinatorLayout.getBackground() != null) && 1 != 0) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);

            // Children that fit system windows and have a Behavior get the insets in index order.
            // Each one receives what the previous one returned, and dispatch stops once the insets
            // are consumed.
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) childAt.getLayoutParams();
                        if (layoutParams.getBehavior() != null) {
                            insetsImpl = layoutParams.getBehavior().onApplyWindowInsets(coordinatorLayout, childAt, insetsImpl);
                            if (insetsImpl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }

        // Returns the incoming insets object, whatever the behaviors consumed.
        return insets;
    }

    /**
     * Hands the scale type, wrapped in an ObjectWrapperStub, to the native ad view's s delegate. A
     * missing delegate or a null scale type does nothing, and a RemoteException is only logged.
     */
    public void setMediaViewImageScaleType(ImageView.ScaleType scaleType) {
        w_2 adDelegate = ((NativeAdView) this.delegate).s;
        if (adDelegate != null && scaleType != null) {
            try {
                adDelegate.T(new dynamic.ObjectWrapperStub(scaleType));
            } catch (RemoteException e) {
                AdLog.e("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }
}
