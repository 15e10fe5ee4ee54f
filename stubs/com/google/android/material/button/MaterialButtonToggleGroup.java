// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup: a row of buttons that a click checks.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;

public class MaterialButtonToggleGroup extends LinearLayout {
    // OnButtonCheckedListener without the group argument.
    public interface OnButtonCheckedListener {
        void onButtonChecked(int checkedId, boolean isChecked);
    }

    public final LinkedHashSet<OnButtonCheckedListener> onButtonCheckedListeners = new LinkedHashSet<>();
    private boolean singleSelection;

    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleSelection(boolean single) {
        singleSelection = single;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This replaces any click listener on the child. A click only ever checks, where the
        // library toggles a checked button off.
        child.setOnClickListener(v -> checkInternal(v.getId(), true));
    }

    // Checks or unchecks the child with this id; listeners hear of every child whose state changed.
    public void checkInternal(int id, boolean checked) {
        if (checked && singleSelection) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c.getId() != id) setChecked(c, false);
            }
        }
        View child = findViewById(id);
        if (child != null) setChecked(child, checked);
    }

    private void setChecked(View child, boolean checked) {
        if (child.isActivated() == checked) return;
        // Checked state lives in activated here, not in the button's own checked state.
        child.setActivated(checked);
        for (OnButtonCheckedListener l : onButtonCheckedListeners) {
            l.onButtonChecked(child.getId(), checked);
        }
    }
}
