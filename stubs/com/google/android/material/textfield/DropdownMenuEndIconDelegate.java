// Stand-in for com.google.android.material.textfield.DropdownMenuEndIconDelegate (showHideDropdown,
// setEndIconChecked); nothing builds one.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

/**
 * Abstract here; the library's delegate is a concrete class.
 */
public abstract class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;

    public abstract void showHideDropdown();

    public abstract void setEndIconChecked(boolean checked);
}
