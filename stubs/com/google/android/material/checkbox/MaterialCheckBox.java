// Stand-in for com.google.android.material.checkbox.MaterialCheckBox.
package com.google.android.material.checkbox;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain CheckBox, without Material theming.
 */
public class MaterialCheckBox extends android.widget.CheckBox {
    public MaterialCheckBox(Context context) {
        super(context);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
