/*
 * Shows one of two child groups from an inflated layout to report whether a permission is granted.
 * Both groups start hidden. setGranted makes exactly one of them visible. The setters replace the
 * stored references but do not touch visibility or the view tree.
 */
package com.evrelix.statusbar.app.ui.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrelix.statusbar.R;

public final class PermissionStatusTextToggle extends FrameLayout {

    public ViewGroup permissionGrantedView;
    public ViewGroup permissionNotGrantedView;

    public PermissionStatusTextToggle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout is inflated straight into this frame, so findViewById can find both groups.
        LayoutInflater.from(context).inflate(R.layout.permission_status_text_toggle, this);

        View permissionGrantedView = findViewById(R.id.permission_granted_view);
        this.permissionGrantedView = (ViewGroup) permissionGrantedView;
        View permissionNotGrantedView = findViewById(R.id.permission_not_granted_view);
        this.permissionNotGrantedView = (ViewGroup) permissionNotGrantedView;
        // No state is shown until setGranted is first called.
        this.permissionGrantedView.setVisibility(GONE);
        this.permissionNotGrantedView.setVisibility(GONE);
    }

    public final ViewGroup getPermissionGrantedView() {
        return this.permissionGrantedView;
    }

    public final ViewGroup getPermissionNotGrantedView() {
        return this.permissionNotGrantedView;
    }

    public final void setGranted(boolean granted) {
        if (granted) {
            this.permissionGrantedView.setVisibility(VISIBLE);
            this.permissionNotGrantedView.setVisibility(GONE);
        } else {
            this.permissionGrantedView.setVisibility(GONE);
            this.permissionNotGrantedView.setVisibility(VISIBLE);
        }
    }

    /**
     * The new group is not added to the layout. Later setGranted calls toggle it, and the old
     * group keeps whatever visibility it had.
     */
    public final void setPermissionGrantedView(ViewGroup viewGroup) {
        this.permissionGrantedView = viewGroup;
    }

    public final void setPermissionNotGrantedView(ViewGroup viewGroup) {
        this.permissionNotGrantedView = viewGroup;
    }
}
