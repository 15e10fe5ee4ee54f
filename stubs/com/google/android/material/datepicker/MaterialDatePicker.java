// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (dismiss).
package com.google.android.material.datepicker;

public class MaterialDatePicker {
    public void dismiss() {
    }
}
