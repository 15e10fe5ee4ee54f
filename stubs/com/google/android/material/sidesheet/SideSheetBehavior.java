// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (viewDragHelper, state, setStateInternal).
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public ViewDragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
