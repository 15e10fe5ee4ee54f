/*
 * Forwards clicks on a region row's buttons to the adapter's owner as a RegionActionHandler,
 * passing the region id, a mapped action code, the position and the adapter. The codes map in
 * reverse: 0 gives 4, 1 gives 3, 2 gives 2, 3 gives 1, and any other value gives 0.
 */
package app.mapmaker.ui;

import android.view.View;

public final class RegionLevelClickListener implements View.OnClickListener {
    public final int action, position;
    public final RegionItem region;
    public final MapListAdapter holder;
    
    public RegionLevelClickListener(MapListAdapter holder, RegionItem region, int pos, int action) {
        this.action = action;
        this.holder = holder;
        this.region = region;
        this.position = pos;
    }
    
    @Override
    public void onClick(View v) {
        int action = this.action;
        RegionItem region = this.region;
        int pos = this.position;
        // mOwner must implement RegionActionHandler, or this cast throws ClassCastException on the
        // click.
        RegionActionHandler handler = (RegionActionHandler)holder.mOwner;
        int id = region.id;
        switch(action) {
            case 0:
                handler.onRegionAction(id, 4, pos, holder);
                return;
            case 1:
                handler.onRegionAction(id, 3, pos, holder);
                return;
            case 2:
                handler.onRegionAction(id, 2, pos, holder);
                return;
            case 3:
                handler.onRegionAction(id, 1, pos, holder);
                return;
            default:
                handler.onRegionAction(id, 0, pos, holder);
        }
    }
}
