/*
 * Shows one switch per permission passed in the launching intent and closes with RESULT_OK once
 * every listed permission reports granted. onCreate inflates the layout, builds a PermissionInfo
 * for each requested PermissionType and stores it with its switch in permissionItems.
 * refreshSwitches, run after setup and on every resume, and onActivityResult both check grant
 * state and hand granted items to markGranted. markGranted restyles the switch and finishes the
 * activity when no item is left ungranted.
 */
package com.evrelix.statusbar.app.ui.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.q;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cdflynn.android.library.checkview.CheckView;

import com.google.android.gms.internal.measurement.f5_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.common.PreferenceCategoryView;
import com.evrelix.statusbar.app.ui.views.PermissionSwitch;

import arrays.ArrayUtils;
import base.BaseActivity;
import app.coroutine.Assertions;
import app.actions.ClickHandler;
import errors.ErrorReporter;
import app.common.ObjectHolder;
import app.lottie.MultiTypeHolder;
import ui.permissions.GrantCheckImpl;
import ui.permissions.PermissionInfo;
import ui.permissions.PermissionIntentRunnable;
import ui.permissions.PermissionItem;
import permissionutil.PermissionType;
import app.slider.SliderUtils;
import app.slider.TrackedIntents;
import app.analytics.internal.ThemeStyleHelper;
import app.ui.holder.TypedHolder;
import app.compat.CompatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PermissionActivity extends BaseActivity {

    /**
     * Used as the first case label in the permission switch, matching ordinal 0.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * One entry per permission type from the intent; a duplicate type in the list keeps only its
     * last item in the map, while every switch is still added to the screen.
     */
    public final HashMap<PermissionType, PermissionItem> permissionItems = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in effect when the activity's views are
        // created.
        ThemeStyleHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_permissions, null, false);
        // id2 tracks the ID of the last view looked up so the failure message at the end names the
        // one that was missing.
        int id2 = R.id.category;
        PreferenceCategoryView category = (PreferenceCategoryView)
                CompatHelper.findDescendantView(rootView, id2);
        if (category != null) {
            id2 = R.id.content;
            ScrollView content = (ScrollView) CompatHelper.findDescendantView(rootView, id2);
            if (content != null) {
                id2 = R.id.permission_list;
                LinearLayout permissionList = (LinearLayout) CompatHelper.findDescendantView(rootView, id2);
                if (permissionList != null) {
                    CoordinatorLayout binding = (CoordinatorLayout) rootView;
                    id2 = R.id.textView;
                    TextView textView = (TextView) CompatHelper.findDescendantView(rootView, id2);
                    if (textView != null) {
                        setContentView(binding);

                        ThemeStyleHelper.applyEdgeToEdge(
                                this,
                                binding,
                                java.util.Collections.singletonList(category),
                                null,
                                null,
                                null,
                                248);

                        Intent passedIntent = getIntent();

                        Serializable serializable;
                        // From API 33 a separate read path is taken; below that the untyped
                        // getSerializableExtra is used with the key extra_permissions.
                        if (Build.VERSION.SDK_INT >= 33) {
                            serializable = q.h(passedIntent);
                        } else {
                            serializable = passedIntent.getSerializableExtra("extra_permissions");
                        }
                        // Anything that is not an ArrayList, including a missing extra, is treated
                        // as null.
                        ArrayList permissions = serializable instanceof ArrayList ? (ArrayList) serializable : null;

                        // A missing list is logged and reported but not fatal: the screen opens
                        // with no switches, refreshSwitches has nothing to check, and the activity
                        // never finishes on its own.
                        if (permissions == null) {
                            Exception exc = new Exception("permissions: ArrayList<PermissionUtil.Permission> null");
                            Log.e("SuperStatusBar", "", exc);
                            FirebaseCrashlytics.getInstance().recordException(exc);
                        }

                        LayoutInflater inflater = LayoutInflater.from(this);
                        // The same spacing is applied below every switch.
                        int margin = f5_2.g(this, 24);
                        if (permissions != null) {
                            Iterator iterator = permissions.iterator();
                            while (iterator.hasNext()) {
                                PermissionType perm = (PermissionType) iterator.next();
                                PermissionInfo item;
                                // Each case supplies icon, title, summary (0 meaning none), a
                                // PermissionIntentRunnable and the object later read as
                                // grantedCheck; the first two cases have no summary.
                                switch (perm.ordinal()) {
                                    case DEFAULT_POSITION:
                                        item = new PermissionInfo(
                                                R.drawable.ic_permission_accessibility,
                                                R.string.permission_accessibility_service,
                                                0,
                                                new PermissionIntentRunnable(this, 3),
                                                new GrantCheckImpl(this, 0));
                                        break;
                                    case 1:
                                        item = new PermissionInfo(
                                                R.drawable.ic_draw_overlay,
                                                R.string.permission_draw_overlay,
                                                0,
                                                new PermissionIntentRunnable(this, 0),
                                                new MultiTypeHolder(14, (Object) this));
                                        break;
                                    case 2:
                                        item = new PermissionInfo(
                                                R.drawable.ic_permission_notifications,
                                                R.string.permission_notification_access,
                                                R.string.permission_notification_access_desc,
                                                new PermissionIntentRunnable(this, 4),
                                                new GrantCheckImpl(this, 1));
                                        break;
                                    case 3:
                                        item = new PermissionInfo(
                                                R.drawable.ic_permission_write_settings,
                                                R.string.permission_write_settings,
                                                R.string.permission_write_settings_desc,
                                                new PermissionIntentRunnable(this, 2),
                                                new ObjectHolder(this));
                                        break;
                                    case 4:
                                        item = new PermissionInfo(
                                                R.drawable.ic_permission_do_not_disturb,
                                                R.string.permission_do_not_disturb,
                                                R.string.permission_do_not_disturb_desc,
                                                new PermissionIntentRunnable(this, 1),
                                                new TypedHolder(17, this));
                                        break;
                                    default:
                                        // If Assertions.unreachable returns, onCreate stops here
                                        // without building the remaining items or calling
                                        // refreshSwitches.
                                        Assertions.unreachable();
                                        return;
                                }
                                View switchView = inflater.inflate(R.layout.permission_switch, null);
                                PermissionSwitch permissionSwitch =
                                        (PermissionSwitch) switchView;
                                permissionSwitch.setIcon(item.icon);
                                permissionSwitch.setTitle(item.title);
                                // With no summary the summary line is hidden; 8 is View.GONE, so
                                // it takes up no space.
                                if (item.summary == 0) {
                                    permissionSwitch.setSummaryVisibility(8);
                                } else {
                                    permissionSwitch.setSummary(item.summary);
                                }
                                // Clicks go to a ClickHandler holding this item until markGranted
                                // clears the listener.
                                permissionSwitch.setOnClickListener(new ClickHandler(5, item));
                                permissionSwitch.setCheckChangedRunnable(item.onClick);
                                // The switch was inflated with no parent, so it has no layout
                                // params until addView gives it the LinearLayout defaults, which
                                // are MarginLayoutParams; the margin can only be set after this
                                // call.
                                permissionList.addView(permissionSwitch);
                                ViewGroup.LayoutParams layoutParams =
                                        permissionSwitch.getLayoutParams();
                                ((ViewGroup.MarginLayoutParams) layoutParams)
                                        .bottomMargin = margin;
                                PermissionItem permissionItem = new PermissionItem(item, permissionSwitch);
                                permissionItems.put(perm, permissionItem);
                            }
                        }

                        // If every listed permission is already granted, each is marked and the
                        // activity finishes before the user acts.
                        refreshSwitches();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views is missing; id2 names the one that
        // failed.
        ErrorReporter.fail(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id2)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shared SliderUtils.defaultState is replaced with a fresh TrackedIntents on both
        // resume and destroy.
        SliderUtils.defaultState = new TrackedIntents(false, 0L, null);
        // Permissions granted in system settings are picked up when the screen returns.
        refreshSwitches();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SliderUtils.defaultState = new TrackedIntents(false, 0L, null);
    }

    /**
     * A switch whose permission is not granted is forced back to unchecked, so a toggle that did
     * not lead to a grant is undone; granted items go through markGranted again on every call.
     */
    public final void refreshSwitches() {
        Collection collection = permissionItems.values();
        Iterator iter = collection.iterator();
        while (iter.hasNext()) {
            PermissionItem item = (PermissionItem) iter.next();
            if (item.info.grantedCheck.isGranted()) {
                markGranted(item);
            } else {
                item.view.setSwitchChecked(false);
            }
        }
    }

    public final void markGranted(PermissionItem item) {
        // Reads colorTextOpposite from the current theme; if it is unset the colour falls back to
        // -1, which is 0xFFFFFFFF, opaque white.
        TypedArray typedArray = getTheme().obtainStyledAttributes(
                ArrayUtils.toIntArray(new Integer[]{Integer.valueOf(R.attr.colorTextOpposite)}));

        int foregroundColor = typedArray.getColor(0, -1);
        typedArray.recycle();

        Drawable background = getDrawable(R.drawable.button_solid);
        PermissionSwitch permissionSwitch = item.view;
        permissionSwitch.setBackground(background);
        permissionSwitch.setAccentColor(foregroundColor);
        permissionSwitch.setSwitchChecked(true);

        // A new check view is inflated on every call, including repeated calls for the same item
        // from refreshSwitches.
        View checkViewRoot = LayoutInflater.from(this).inflate(R.layout.permission_activity_check, null);
        permissionSwitch.setStateContainerView((CheckView) checkViewRoot);
        // Stops further clicks from reaching the ClickHandler set in onCreate.
        permissionSwitch.setOnClickListener(null);

        Set<Map.Entry<PermissionType, PermissionItem>> entrySet = permissionItems.entrySet();

        // Close the screen only once every requested permission is granted
        Iterator entrySetIter = entrySet.iterator();
        while (entrySetIter.hasNext()) {
            Map.Entry<PermissionType, PermissionItem> entry = (Map.Entry) entrySetIter.next();

            // Every item is checked, not just the one passed in: with three permissions of which
            // two are granted, the loop returns at the ungranted one and the screen stays open.
            if (!entry.getValue().info.grantedCheck.isGranted()) {
                return;
            }
        }

        // The caller receives RESULT_OK only after all requested permissions pass their grant
        // check.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionItem item;

        super.onActivityResult(requestCode, resultCode, data);
        HashMap permissions = permissionItems;
        // Request codes 1 to 4 map to accessibility, notifications, modify settings and do not
        // disturb; any other code is ignored.
        switch (requestCode) {
            case 1:
                item = (PermissionItem) permissions.get(PermissionType.ACCESSIBILITY);
                break;
            case 2:
                item = (PermissionItem) permissions.get(PermissionType.NOTIFICATIONS);

                break;
            case 3:
                item = (PermissionItem) permissions.get(PermissionType.MODIFY_SETTINGS);
                break;
            case 4:
                item = (PermissionItem) permissions.get(PermissionType.DO_NOT_DISTURB);
                break;
            default:
                return;
        }

        // The same check as in refreshSwitches, applied to the single item for this request code.
        if (item.info.grantedCheck.isGranted()) {
            markGranted(item);
        } else {
            item.view.setSwitchChecked(false);
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation is handled the same way as the Back button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
