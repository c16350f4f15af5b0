/*
 * Builds the dialog from its arguments (type, initial colour, alpha flag): a swatch, and below it
 * a hex field whose edits recolour the swatch once they parse. OK parses the field again. When the
 * text is a colour and the activity is a ColorSelection, OK sets picked and passes the type and
 * colour on, so onDismiss skips clearSelection. onDismiss calls clearSelection for every other way
 * out, including cancel, back, and OK pressed with text that does not parse.
 */
package colorpicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import picker.ColorSelection;

/**
 * Asks for a colour as hex digits (AARRGGBB, or RRGGBB without alpha) over a swatch of it. OK hands
 * the colour to the host activity when it is a ColorSelection; closing the dialog in any way ends
 * the selection.
 */
public final class ColorPickerDialog extends DialogFragment {
    static final String ARG_TYPE = "dialog_type";
    static final String ARG_COLOR = "initial_color";
    static final String ARG_ALPHA = "show_alpha";

    /**
     * Set only by a successful OK; it tells onDismiss that the selection was applied and must not
     * be cleared.
     */
    private boolean picked;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int type = args.getInt(ARG_TYPE);
        boolean showAlpha = args.getBoolean(ARG_ALPHA);
        int initial = args.getInt(ARG_COLOR);

        // 16 dp in pixels; the swatch is four times this high, e.g. 64 px at density 1.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        View swatch = new View(requireContext());
        swatch.setBackgroundColor(initial);
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4 * pad));
        EditText hex = new EditText(requireContext());
        hex.setSingleLine(true);
        // Caps typing at the digit count parse accepts: 8 with alpha, 6 without.
        hex.setFilters(new InputFilter[]{new InputFilter.LengthFilter(showAlpha ? 8 : 6)});
        // Without alpha the top byte is masked off, so 0xFF336699 shows as 336699.
        hex.setText(showAlpha ? String.format("%08X", initial) : String.format("%06X", initial & 0xFFFFFF));
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Partial or invalid text leaves the swatch at its last valid colour.
                Integer color = parse(s.toString(), showAlpha);
                if (color != null) {
                    swatch.setBackgroundColor(color);
                }
            }
        });
        layout.addView(hex);

        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Integer color = parse(hex.getText().toString(), showAlpha);
                    if (color != null && getActivity() instanceof ColorSelection) {
                        picked = true;
                        ((ColorSelection) getActivity()).applySelectedColor(type, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!picked && getActivity() instanceof ColorSelection) {
            ((ColorSelection) getActivity()).clearSelection();
        }
    }

    /** The colour of the hex digits, opaque when there is no alpha; null when they are not a colour. */
    static Integer parse(String digits, boolean withAlpha) {
        // Text of any other length is rejected before parsing, so short input while typing gives
        // null.
        if (digits.length() != (withAlpha ? 8 : 6)) {
            return null;
        }
        try {
            // Parsed as a long because 8 digits above 7FFFFFFF overflow an int parse; the cast
            // keeps the low 32 bits, so FF336699 becomes the ARGB int 0xFF336699. Non-hex
            // characters throw and give null.
            int value = (int) Long.parseLong(digits, 16);
            // Without alpha, rebuilding through Color.rgb forces alpha to 255, so 336699 yields
            // 0xFF336699 rather than a fully transparent colour.
            return withAlpha ? value : Color.rgb(Color.red(value), Color.green(value), Color.blue(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
