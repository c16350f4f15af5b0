package com.evrelix.statusbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelix.statusbar.R;

/** View binding of R.layout.activity_status_bar_coloring. */
public final class ActivityStatusBarColoringBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinator;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerview;

    private ActivityStatusBarColoringBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator,
                                             ProgressBar progressBar, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityStatusBarColoringBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_status_bar_coloring, null, false));
    }

    public static ActivityStatusBarColoringBinding bind(View rootView) {
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
        if (progressBar == null || recyclerview == null) {
            int id = progressBar == null ? R.id.progressBar : R.id.recyclerview;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return new ActivityStatusBarColoringBinding(coordinator, coordinator, progressBar, recyclerview);
    }
}
