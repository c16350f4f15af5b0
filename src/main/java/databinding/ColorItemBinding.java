/*
 * Turns one inflated color_item row into typed fields. inflate builds the view tree, bind looks up
 * each child by id through require and stops at the first one missing, and the private constructor
 * only stores the results, so a half-filled binding never exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.common.ColorCircle;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * View binding of R.layout.color_item, one row of the per-app status bar colours: app icon and
 * name, the "use global settings" switch, the colour-method toggle group, and the foreground
 * (layoutCustom, secondaryCircle) and background (layoutOther, primaryCircle) colour rows.
 */
public final class ColorItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView appIcon;
    public final TextView appName;
    public final CompoundButton useGlobalSwitch;
    public final MaterialButtonToggleGroup toggleGroup;
    public final LinearLayout layoutCustom;
    public final LinearLayout layoutOther;
    public final ColorCircle primaryCircle;
    public final ColorCircle secondaryCircle;

    private ColorItemBinding(ConstraintLayout root, ImageView appIcon, TextView appName,
            CompoundButton useGlobalSwitch, MaterialButtonToggleGroup toggleGroup,
            LinearLayout layoutCustom, LinearLayout layoutOther, ColorCircle primaryCircle,
            ColorCircle secondaryCircle) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.useGlobalSwitch = useGlobalSwitch;
        this.toggleGroup = toggleGroup;
        this.layoutCustom = layoutCustom;
        this.layoutOther = layoutOther;
        this.primaryCircle = primaryCircle;
        this.secondaryCircle = secondaryCircle;
    }

    /**
     * Returns the row's top view already typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the row into parent's layout params without attaching it (RecyclerView does that). */
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent while not attaching still lets the root's layout width and height be
        // resolved against it; with a null parent they would be dropped.
        return bind(inflater.inflate(R.layout.color_item, parent, false));
    }

    /**
     * The root is cast to ConstraintLayout first, so a root of another type throws
     * ClassCastException before any lookup. Arguments are evaluated left to right, so the first
     * missing id in this order is the one reported.
     */
    public static ColorItemBinding bind(View view) {
        return new ColorItemBinding((ConstraintLayout) view,
                require(view, R.id.app_icon), require(view, R.id.app_name),
                require(view, R.id.use_global_switch), require(view, R.id.toggle_group),
                require(view, R.id.layout_custom), require(view, R.id.layout_other),
                require(view, R.id.primary_circle), require(view, R.id.secondary_circle));
    }

    /**
     * The cast to T is unchecked here; a view with the right id but the wrong class fails later,
     * with ClassCastException, where bind hands it to the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the id in package:type/entry form, so the message names the
            // missing view; it throws itself if the id is unknown to the resources.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
