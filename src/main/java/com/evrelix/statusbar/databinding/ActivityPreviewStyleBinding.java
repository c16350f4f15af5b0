package com.evrelix.statusbar.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrelix.statusbar.R;

/** View binding of R.layout.activity_preview_style: the list of styles is the whole screen. */
public final class ActivityPreviewStyleBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerview;

    private ActivityPreviewStyleBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recyclerview = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityPreviewStyleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview_style, null, false));
    }

    public static ActivityPreviewStyleBinding bind(View rootView) {
        return new ActivityPreviewStyleBinding((RecyclerView) rootView);
    }
}
