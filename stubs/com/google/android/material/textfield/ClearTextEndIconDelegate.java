// Stand-in for com.google.android.material.textfield.ClearTextEndIconDelegate (editText,
// refreshIconState, animateIcon); nothing builds one.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class ClearTextEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();

    public abstract void animateIcon(boolean show);
}
