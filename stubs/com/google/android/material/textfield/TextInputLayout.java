// Stand-in for com.google.android.material.textfield.TextInputLayout (editText: relaid out by a posted runnable).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /**
     * Stays null here; the library sets it when an EditText is added.
     */
    public EditText editText;

    public TextInputLayout(Context context) {
        super(context);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
