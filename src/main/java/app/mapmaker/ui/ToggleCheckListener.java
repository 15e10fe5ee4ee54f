/*
 * Keeps two mode flags on the region-split activity in step with a toggle group of three buttons,
 * and sends both flags to the page after every check change.
 */
package app.mapmaker.ui;

import android.widget.Button;

import com.pelrolix.mapmaker.RegionSplitActivity;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleCheckListener
implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Button regionButton;
    public final RegionSplitActivity activity;
    public final Button splitButton;
    public final Button undoButton;

    public ToggleCheckListener(RegionSplitActivity regionSplitActivity, Button button, Button button2, Button button3) {
        this.activity = regionSplitActivity;
        this.regionButton = button;
        this.splitButton = button2;
        this.undoButton = button3;
    }

    @Override
    public final void onButtonChecked(int n, boolean bl) {
        int n2 = RegionSplitActivity.initialValue;
        if (n == this.regionButton.getId()) {
            this.activity.undoEnabled = bl;
        } else if (n == this.splitButton.getId()) {
            this.activity.canRedo = bl;
        } else if (n == this.undoButton.getId() && bl) {
            this.activity.canRedo = false;
            this.activity.undoEnabled = false;
        }
        JsCommandBuilder jsCommandBuilder = this.activity.bridge;
        jsCommandBuilder.begin("toggleMode");
        // For example, checking the first button while canRedo is false sends toggleMode(true,
        // false).
        jsCommandBuilder.appendBoolean(this.activity.undoEnabled);
        jsCommandBuilder.appendBoolean(this.activity.canRedo);
        jsCommandBuilder.evaluate(null);
    }
}
