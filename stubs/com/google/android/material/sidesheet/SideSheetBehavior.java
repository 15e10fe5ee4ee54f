// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (z: drag helper, y: state, x: set state).
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {
    public DragHelper z;
    public int y;

    public void x(int state) {
        y = state;
    }
}
