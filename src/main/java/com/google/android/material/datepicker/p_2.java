package com.google.android.material.datepicker;

/**
 * Material date picker under its obfuscated name; o() closes the picker.
 */
public class p_2 {
    public final MaterialDatePicker<?> picker;

    public p_2(MaterialDatePicker<?> picker) {
        this.picker = picker;
    }

    public void o() {
        picker.dismiss();
    }
}
