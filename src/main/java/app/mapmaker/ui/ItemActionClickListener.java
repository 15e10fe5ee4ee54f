/*
 * Click handler for list rows, with five behaviours selected by mode. Modes 0 to 3 treat first as
 * a MapListAdapter and second as a WaterBody. They forward the water body's id, the mode as the
 * action code, the row position and the adapter to the adapter owner's onWaterAction. Any other
 * mode treats first as an alert dialog and second as a choice callback.
 */
package app.mapmaker.ui;

import android.view.View;

import app.ads.ChoiceCallback;
import app.mapmaker.ui2.AppAlertDialog;
import app.mapmaker.ui2.AppDialog;

public final class ItemActionClickListener
implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int position;
    public final int mode;

    public ItemActionClickListener(Object object, Object object2, int n, int n2) {
        this.mode = n2;
        this.first = object;
        this.second = object2;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                AppDialog appDialog = (AppAlertDialog) this.first;
                ChoiceCallback choiceCallback = (ChoiceCallback) this.second;
                // The dialog is dismissed before the callback runs, and the row position becomes
                // the chosen index.
                appDialog.dismiss();
                choiceCallback.onChoice(this.position);
                return;
            }
            case 3: {
                // The adapter's owner must implement RegionActionHandler or the cast fails. The
                // four water cases differ only in the action code they pass.
                MapListAdapter mapListAdapter = (MapListAdapter) this.first;
                WaterBody waterBody = (WaterBody) this.second;
                ((RegionActionHandler) mapListAdapter.mOwner).onWaterAction(waterBody.id, 3, this.position, mapListAdapter);
                return;
            }
            case 2: {
                MapListAdapter mapListAdapter = (MapListAdapter) this.first;
                WaterBody waterBody = (WaterBody) this.second;
                ((RegionActionHandler) mapListAdapter.mOwner).onWaterAction(waterBody.id, 2, this.position, mapListAdapter);
                return;
            }
            case 1: {
                MapListAdapter mapListAdapter = (MapListAdapter) this.first;
                WaterBody waterBody = (WaterBody) this.second;
                ((RegionActionHandler) mapListAdapter.mOwner).onWaterAction(waterBody.id, 1, this.position, mapListAdapter);
                return;
            }
            case 0: {
                MapListAdapter mapListAdapter = (MapListAdapter) this.first;
                WaterBody waterBody = (WaterBody) this.second;
                ((RegionActionHandler) mapListAdapter.mOwner).onWaterAction(waterBody.id, 0, this.position, mapListAdapter);
                return;
            }
        }
    }
}
