package colorpicker;

/** Entry point of the colour-picker dialog. */
public final class ColorPickerDialogs {
    private ColorPickerDialogs() {
    }

    public static ColorPickerDialogBuilder newBuilder() {
        return new ColorPickerDialogBuilder();
    }
}
