// Stand-in for com.google.android.material.textfield.PasswordToggleEndIconDelegate (editText,
// refreshIconState); nothing builds one.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class PasswordToggleEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
