package colorpicker;

import android.os.Bundle;

/**
 * Settings of a colour-picker dialog: dialogType is handed back with the picked colour (1 = accent,
 * 2 = background), initialColor is shown first, showAlpha lets the alpha channel be edited.
 */
public final class ColorPickerDialogBuilder {
    public int dialogType;
    public int initialColor = 0xFF000000;
    public boolean showAlpha = true;

    public ColorPickerDialog build() {
        Bundle args = new Bundle();
        args.putInt(ColorPickerDialog.ARG_TYPE, dialogType);
        args.putInt(ColorPickerDialog.ARG_COLOR, initialColor);
        args.putBoolean(ColorPickerDialog.ARG_ALPHA, showAlpha);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
