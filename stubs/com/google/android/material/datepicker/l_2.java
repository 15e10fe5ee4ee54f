// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (V: dismiss).
package com.google.android.material.datepicker;

public class l_2 {
    public void V() {
    }
}
