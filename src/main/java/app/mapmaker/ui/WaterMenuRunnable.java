/*
 * Builds a three-entry menu for one water body, titled with its name, and shows it as a list
 * dialog. The choice goes to a WaterMenuListener that carries the same position, name and enabled
 * flag.
 */
package app.mapmaker.ui;

import com.pelrolix.mapmaker.MapEditActivity;

public final class WaterMenuRunnable
implements Runnable {
    public final MapEditActivity activity;
    public final boolean enabled;
    public final String name;
    public final int position;

    public WaterMenuRunnable(MapEditActivity mapEditActivity, int n, String string2, boolean bl) {
        this.activity = mapEditActivity;
        this.position = n;
        this.name = string2;
        this.enabled = bl;
    }

    @Override
    public final void run() {
        int n = MapEditActivity.DEFAULT_CODE;
        // The third entry's label and icon are both picked by enabled, one pair for each state.
        // Labels and icons are matched by array index.
        String[] nArray = new String[]{this.activity.getString(2131755591), this.activity.getString(2131760532), this.activity.getString(this.enabled ? 2131760564 : 2131755689)};
        int[] nArray2 = new int[]{2131165468, 2131165404, this.enabled ? 2131165537 : 2131165536};
        util.DialogUtils.showList(this.activity, this.name, nArray, nArray2, new WaterMenuListener(this.activity, this.position, this.name, this.enabled));
    }
}
