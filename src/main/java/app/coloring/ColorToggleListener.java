/*
 * Reacts to the global-settings switch of a color row. It first stores the checked state in the
 * settings entity's useGlobalSettings. It then hides or shows the row's toggle group and has the
 * view holder recompute its custom and other layouts. Last, it passes the changed entity and the
 * activity to the host's applySettings, so the row's views are already updated when the settings
 * are applied.
 */
package app.coloring;

import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.data.StatusBarAppConfigEntity;

import app.lottie.ColorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ColorItemBinding;

public final class ColorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final StatusBarAppConfigEntity settings;
    public final ColorViewHolder viewHolder;
    public final AppColorData colorType;
    public final ColorAdapter pickerHost;
    public final AppCompatActivity activity;

    public ColorToggleListener(StatusBarAppConfigEntity settings,
                               ColorViewHolder viewHolder, AppColorData colorType,
                               ColorAdapter pickerHost, AppCompatActivity activity) {
        super();
        this.settings = settings;
        this.viewHolder = viewHolder;
        this.colorType = colorType;
        this.pickerHost = pickerHost;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton checkBox, boolean isChecked) {
        // getClass() makes a null button fail with a NullPointerException before any setting is
        // changed.
        checkBox.getClass();

        StatusBarAppConfigEntity entity = this.settings;
        entity.useGlobalSettings = isChecked;

        ColorViewHolder colorViewHolder = this.viewHolder;
        ColorItemBinding colorItemBinding = colorViewHolder.binding;

        AppColorData colorType = this.colorType;

        // The test reads colorType's own entity, not settings. The toggle group is hidden (8,
        // View.GONE) only for a non-global row whose entity defers to global settings, and shown
        // (0, View.VISIBLE) otherwise.
        if (colorType.appConfigEntity.useGlobalSettings && !colorType.isGlobal) {
            MaterialButtonToggleGroup globalSettingsToggleGroup =
                    (MaterialButtonToggleGroup) colorItemBinding.toggleGroup;
            globalSettingsToggleGroup.setVisibility(8);
        } else {
            MaterialButtonToggleGroup globalSettingsToggleBackground =
                    (MaterialButtonToggleGroup) colorItemBinding.toggleGroup;
            globalSettingsToggleBackground.setVisibility(0);
        }

        // Runs after the flag is written, so the custom and other layouts are recomputed from
        // colorType's entity after the change.
        colorViewHolder.updateVisibility(colorType);

        this.pickerHost.applySettings(entity, this.activity);
    }
}
