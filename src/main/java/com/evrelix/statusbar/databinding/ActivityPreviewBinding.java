/*
 * Binds R.layout.activity_preview by looking up its four required children under the root, in a
 * fixed order, and wrapping them together with the root. The root is exposed twice, as rootView
 * and as coordinator. bind throws a NullPointerException naming the resource of the first child it
 * cannot find. A layout change that drops or renames one of these views therefore fails at binding
 * time rather than later.
 */
package com.evrelix.statusbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelix.dropdowntipslist.DropDownList;
import com.evrelix.statusbar.R;

/**
 * View binding of R.layout.activity_preview: the preview area above the hosted settings fragment,
 * with the drop-down tips between them.
 */
public final class ActivityPreviewBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinator;
    public final LinearLayout baseLinearLayout;
    public final FrameLayout previewArea;
    public final DropDownList dropDownList;
    public final FrameLayout container;

    private ActivityPreviewBinding(CoordinatorLayout rootView, LinearLayout baseLinearLayout,
            FrameLayout previewArea, DropDownList dropDownList, FrameLayout container) {
        this.rootView = rootView;
        // coordinator is not looked up; it is the root view itself.
        this.coordinator = rootView;
        this.baseLinearLayout = baseLinearLayout;
        this.previewArea = previewArea;
        this.dropDownList = dropDownList;
        this.container = container;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root gets its layout params from whoever adds it, e.g.
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_preview, null, false));
    }

    public static ActivityPreviewBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id of the view
        // that was missing.
        int id = R.id.base_linear_layout;
        LinearLayout baseLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (baseLinearLayout != null) {
            id = R.id.preview_area;
            FrameLayout previewArea = ViewBindings.findChildViewById(rootView, id);
            if (previewArea != null) {
                id = R.id.drop_down_list;
                DropDownList dropDownList = ViewBindings.findChildViewById(rootView, id);
                if (dropDownList != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        // The cast expects the layout's root to be a CoordinatorLayout; any other
                        // root throws ClassCastException.
                        return new ActivityPreviewBinding((CoordinatorLayout) rootView, baseLinearLayout,
                                previewArea, dropDownList, container);
                    }
                }
            }
        }
        // Reached on the first failed lookup; getResourceName turns the id into its
        // "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
