// Stand-in for com.google.android.material.button.MaterialButton: a Button with a start icon.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
