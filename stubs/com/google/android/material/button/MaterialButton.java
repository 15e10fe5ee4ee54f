// Stand-in for com.google.android.material.button.MaterialButton: a Button with a start icon,
// drawn at the library's default icon size (24dp).
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
        Drawable icon = getContext().getDrawable(resId);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawablesRelative(icon, null, null, null);
    }
}
