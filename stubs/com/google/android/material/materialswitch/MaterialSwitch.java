// Stand-in for com.google.android.material.materialswitch.MaterialSwitch.
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Platform Switch here; the library's extends SwitchCompat.
 */
public class MaterialSwitch extends android.widget.Switch {
    public MaterialSwitch(Context context) {
        super(context);
    }

    public MaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
