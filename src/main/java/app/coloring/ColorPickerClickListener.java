/*
 * Handles a tap on a coloring entry. When the entry is not custom, the item goes to the holder's
 * openPremium and no dialog appears. Otherwise the listener marks the item as selected on the
 * host's coloring adapter and shows a color picker dialog. The mode fixed at construction picks
 * which color is edited: mode 0 opens dialog type 1, seeded with the accent color and showing an
 * alpha control. Any other mode opens type 2, seeded with the background color and without alpha.
 */
package app.coloring;

import android.view.View;

import colorpicker.ColorPickerDialogBuilder;

import colorpicker.ColorPickerDialogs;

import app.data.StatusBarAppConfigEntity;

import app.lottie.ColorAdapter;

import app.ui.holder.TypedHolder;

import androidx.appcompat.app.AppCompatActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
    /**
     * 0 selects the accent-color picker; every other value falls to the default branch and selects
     * the background-color picker.
     */
    public final int mode;
    /**
     * When false, every tap goes to openPremium, whatever the mode.
     */
    public final boolean isCustom;
    public final TypedHolder presenter;
    public final ColoringItem colorType;
    public final ColorAdapter pickerHost;
    public final StatusBarAppConfigEntity settings;
    public final AppCompatActivity activity;

    public ColorPickerClickListener(boolean isCustom, TypedHolder presenter, ColoringItem colorType,
                                    ColorAdapter pickerHost, StatusBarAppConfigEntity settings,
                                    AppCompatActivity activity, int mode) {
        super();
        this.mode = mode;
        this.isCustom = isCustom;
        this.presenter = presenter;
        this.colorType = colorType;
        this.pickerHost = pickerHost;
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                boolean isCustom = this.isCustom;
                ColoringItem colorType = this.colorType;

                if (!isCustom) {
                    this.presenter.openPremium(colorType);
                } else {
                    // The cast requires the host's coloringAdapter to be a ColoringAdapter; any
                    // other type throws ClassCastException before the dialog is built.
                    ColoringAdapter presenter = (ColoringAdapter) this.pickerHost.coloringAdapter;
                    presenter.selectedItem = colorType;

                    ColorPickerDialogBuilder colorPickerDialogBuilder =
                            ColorPickerDialogs.newBuilder();

                    colorPickerDialogBuilder.dialogType = 1;
                    colorPickerDialogBuilder.initialColor = settings.accentColor;
                    // Alpha can be edited only for the accent color; the background branch sets
                    // showAlpha to false.
                    colorPickerDialogBuilder.showAlpha = true;

                    // Both modes show the dialog under the tag "color-picker-dialog", so a
                    // FragmentManager lookup by tag cannot tell which color is being edited.
                    colorPickerDialogBuilder.build()
                            .show(this.activity.getSupportFragmentManager(), "color-picker-dialog");
                }
                return;
            }
            default: {
                boolean isCustom = this.isCustom;
                ColoringItem colorType = this.colorType;

                if (!isCustom) {
                    this.presenter.openPremium(colorType);
                } else {
                    ColoringAdapter presenter = (ColoringAdapter) this.pickerHost.coloringAdapter;
                    presenter.selectedItem = colorType;

                    ColorPickerDialogBuilder colorPickerDialogBuilder =
                            ColorPickerDialogs.newBuilder();

                    colorPickerDialogBuilder.dialogType = 2;
                    colorPickerDialogBuilder.initialColor = settings.backgroundColor;
                    colorPickerDialogBuilder.showAlpha = false;

                    colorPickerDialogBuilder.build()
                            .show(this.activity.getSupportFragmentManager(), "color-picker-dialog");
                }
                return;
            }
        }
    }
}
