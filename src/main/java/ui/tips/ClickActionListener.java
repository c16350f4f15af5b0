/*
 * Click handler used for two things, picked by kind. For kind 0 it runs an optional update and
 * then a tip's action. For any other kind it removes a banner view from its parent and records in
 * SharedPreferences that the banner was shown.
 */
package ui.tips;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.evrelix.dropdowntipslist.DropDownList;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * The meaning and required types of target and payload depend on this value; a mismatch fails
     * with ClassCastException on click.
     */
    public final int kind;
    public final ViewGroup parent;
    public final Object target;
    public final Object payload;

    /**
     * kind comes last in the parameter list, although it is the first field.
     */
    public ClickActionListener(ViewGroup group, Object target, Object payload, int kind) {
        this.kind = kind;
        this.parent = group;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View p0) {
        switch (this.kind) {
            case 0:
                DropDownList dropDownList = (DropDownList) this.parent;
                ViewUpdateRunnable runnable = (ViewUpdateRunnable) this.target;
                TipItem tipModel = (TipItem) this.payload;

                // The update runnable is skipped while the list keeps its tips; the tip's own
                // action always runs afterwards.
                if (!dropDownList.keepTips) {
                    runnable.run();
                }
                tipModel.action.run();
                break;
            default:
                // Dismisses the volume styles banner and remembers that it was shown
                View bannerView = (View) this.target;
                SharedPreferences prefs = (SharedPreferences) this.payload;
                this.parent.removeView(bannerView);
                // apply() writes the flag asynchronously.
                prefs.edit().putBoolean("has_shown_volume_styles_banner", true).apply();
        }
    }

}
