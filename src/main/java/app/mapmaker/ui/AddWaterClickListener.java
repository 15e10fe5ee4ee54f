/*
 * Closes an add-water panel and sends the map page one of two commands: a negative index asks it
 * to add a new water body under the given name, while an index of zero or more asks it to move the
 * existing water body at that index.
 */
package app.mapmaker.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrolix.mapmaker.MapEditActivity;

public final class AddWaterClickListener
implements View.OnClickListener {
    public final MapEditActivity activity;
    public final String name;
    public final int index;
    public final ConstraintLayout panel;

    public AddWaterClickListener(MapEditActivity mapEditActivity, ConstraintLayout constraintLayout, int n, String string2) {
        this.activity = mapEditActivity;
        this.panel = constraintLayout;
        this.index = n;
        this.name = string2;
    }

    @Override
    public final void onClick(View object) {
        int n = MapEditActivity.DEFAULT_CODE;
        // The panel is hidden (View.GONE) and the toolbar is enabled again before the command is
        // sent.
        this.panel.setVisibility(8);
        this.activity.setToolbarEnabled(true);
        JsCommandBuilder jsCommandBuilder;
        // For example, index -1 with name "Lake" sends mapApp.addWater("Lake"). Index 2 sends
        // mapApp.relocateWater(2) and leaves the name unused.
        if (this.index < 0) {
            jsCommandBuilder = this.activity.mapApi;
            jsCommandBuilder.begin("mapApp.addWater");
            jsCommandBuilder.appendString(this.name);
        } else {
            jsCommandBuilder = this.activity.mapApi;
            jsCommandBuilder.begin("mapApp.relocateWater");
            jsCommandBuilder.appendInt(this.index);
        }
        jsCommandBuilder.evaluate(null);
    }
}
