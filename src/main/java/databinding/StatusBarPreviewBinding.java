/*
 * Groups the fifteen views of a status bar preview into one object that is passed around as a
 * unit. The caller looks up every view and hands it in; nothing is inflated, looked up or checked
 * for null here, and the fields never change after construction.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of a status-bar style preview (StatusBarStylePreview). */
public final class StatusBarPreviewBinding {
    public final AppCompatImageView alarm;
    public final AppCompatImageView battery;
    /**
     * The three combined-battery fields sit beside the plain battery and batteryText; the binding
     * keeps both sets and does not choose which one is shown.
     */
    public final FrameLayout batteryCombined;
    public final AppCompatImageView batteryIconCombined;
    public final AppCompatTextView batteryText;
    public final AppCompatTextView batteryTextCombined;
    public final AppCompatImageView bluetooth;
    public final AppCompatImageView location;
    public final AppCompatImageView network;
    public final AppCompatImageView nfc;
    public final AppCompatImageView rotate;
    public final AppCompatImageView sound;
    public final LinearLayout systemIcons;
    /**
     * time is a plain TextView, unlike the other texts, which are AppCompatTextView.
     */
    public final TextView time;
    public final AppCompatImageView wifi;

    /**
     * Parameters follow the alphabetical order of the field names, not the on-screen order; many
     * share a type, so a positional swap still compiles and silently binds the wrong view.
     */
    public StatusBarPreviewBinding(AppCompatImageView alarm, AppCompatImageView battery, FrameLayout batteryCombined,
                                   AppCompatImageView batteryIconCombined, AppCompatTextView batteryText,
                                   AppCompatTextView batteryTextCombined, AppCompatImageView bluetooth,
                                   AppCompatImageView location, AppCompatImageView network, AppCompatImageView nfc,
                                   AppCompatImageView rotate, AppCompatImageView sound, LinearLayout systemIcons,
                                   TextView time, AppCompatImageView wifi) {
        this.alarm = alarm;
        this.battery = battery;
        this.batteryCombined = batteryCombined;
        this.batteryIconCombined = batteryIconCombined;
        this.batteryText = batteryText;
        this.batteryTextCombined = batteryTextCombined;
        this.bluetooth = bluetooth;
        this.location = location;
        this.network = network;
        this.nfc = nfc;
        this.rotate = rotate;
        this.sound = sound;
        this.systemIcons = systemIcons;
        this.time = time;
        this.wifi = wifi;
    }
}
