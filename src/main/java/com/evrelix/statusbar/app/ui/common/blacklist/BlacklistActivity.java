/*
 * Lets the user tick packages in a list and returns the ticked package names to the caller. The
 * names already blacklisted arrive through "extra_blacklist_array" and go, with the view binding,
 * into a CoroutineBlock launched on the main dispatcher. The adapter field is never assigned in
 * this class. The FAB handler and both menu actions read that field and do nothing while it is
 * null. Pressing the FAB sets RESULT_OK with the ticked names in "extra_list_data_item" and
 * finishes.
 */
package com.evrelix.statusbar.app.ui.common.blacklist;

import app.coroutine.CoroutineBlock;

import app.analytics.internal.ThemeStyleHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrelix.statusbar.R;

import ed.x_2;


import errors.ErrorReporter;

import ic.k_2;

import java.util.ArrayList;
import java.util.List;



import base.BaseActivity;

import databinding.BlacklistBinding;

import app.compat.CompatHelper;

import apps.BlacklistItem;
import apps.BlacklistAdapter;

import ads.PreviewHelper;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class BlacklistActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultValue = 0;
    /**
     * Read by onClick and onOptionsItemSelected, each of which checks it for null before use.
     */
    public BlacklistAdapter adapter;

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        // Only the FAB is handled. A tap before the adapter exists is ignored and the screen stays
        // open.
        if (id == R.id.fab && adapter != null) {
            Intent intent = new Intent("picker_result");

            BlacklistAdapter adapter = BlacklistActivity.this.adapter;

            // Names keep the adapter's item order. For items A (ticked), B (unticked) and C
            // (ticked) the result is ["A","C"]. If nothing is ticked, an empty array is returned.
            List<String> pkgNames = new ArrayList<>();
            for (BlacklistItem item : adapter.items) {
                if (item.checked) {
                    pkgNames.add(item.packageName);
                }
            }

            setResult(Activity.RESULT_OK,
                    intent.putExtra("extra_list_data_item", pkgNames.toArray(new String[0])));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeStyleHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_app_blacklist, null, false);

        final FloatingActionButton fab =
                (FloatingActionButton) CompatHelper.findDescendantView(rootView, R.id.fab);
        if (fab == null) {
            // The rest of the setup lives in the else branches, so a missing view skips everything
            // after this point.
            ErrorReporter.throwNullPointer("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.fab)));
        } else {
            ProgressBar progressBar =
                    (ProgressBar) CompatHelper.findDescendantView(rootView, R.id.progressBar);
            if (progressBar == null) {
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.progressBar)));
            } else {
                RecyclerView recyclerView =
                        (RecyclerView) CompatHelper.findDescendantView(rootView, R.id.recyclerview);
                if (recyclerView == null) {
                    ErrorReporter.throwNullPointer("Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(R.id.recyclerview)));
                } else {
                    // The cast requires the layout's root to be a CoordinatorLayout, which becomes
                    // the content view.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                    final BlacklistBinding binding = new BlacklistBinding(coordinatorLayout, fab, progressBar, recyclerView);
                    setContentView(coordinatorLayout);

                    ThemeStyleHelper.applyEdgeToEdge(
                            this,
                            coordinatorLayout,
                            k_2.Y(new View[]{recyclerView, progressBar}),
                            k_2.Y(new View[]{fab, recyclerView}),
                            null,
                            null,
                            240
                    );

                    // The close icon is tinted with the theme's colorText. SRC_ATOP keeps the
                    // icon's own alpha shape and replaces only its colour.
                    Drawable drawable = getDrawable(R.drawable.ic_close);
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.colorText, typedValue, true);
                    // With reference resolution on, data holds the final colour value that the
                    // attribute points to.
                    int tint = typedValue.data;
                    if (drawable != null) {
                        drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
                    }

                    ActionBar supportActionBar = getSupportActionBar();
                    supportActionBar.setHomeAsUpIndicator(drawable);

                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // This may be null when the caller sends no extra; it is passed on to the
                    // block unchanged.
                    final String[] blacklistedPkgs = getIntent().getStringArrayExtra("extra_blacklist_array");

                    CoroutineBlock block = new CoroutineBlock(this, binding, blacklistedPkgs, null, 10);
                    x_2.m(GlobalScope.INSTANCE, Dispatchers.getMain(), block, 2);
                    // A single PreviewHelper is created the first time, using the first activity
                    // that needs it. Every later onCreate reuses it and attaches the current
                    // activity.
                    if (PreviewHelper.instance == null) {
                        PreviewHelper.instance = new PreviewHelper(this);
                    }

                    PreviewHelper instance = PreviewHelper.instance;
                    instance.attach(this);
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.checklist, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Select-all and reset set every item's checked flag to true or false, then call the
        // adapter's f(). Both actions are consumed even when the adapter is still null.
        if (itemId == R.id.action_select_all) {
            if (adapter != null) {
                for (BlacklistItem entry : adapter.items) {
                    entry.checked = true;
                }
                BlacklistAdapter adapter = this.adapter;
                adapter.f();
            }
            return true;
        } else if (itemId == R.id.action_reset) {
            if (adapter != null) {
                for (BlacklistItem entry : adapter.items) {
                    entry.checked = false;
                }
                BlacklistAdapter adapter = this.adapter;
                adapter.f();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The close icon in the action bar acts like the back key, so returning to the caller goes
        // through the back dispatcher and no result is set.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
