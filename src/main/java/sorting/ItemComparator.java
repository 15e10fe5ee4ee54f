package sorting;

import app.mapmaker.ui.MapItem;
import app.mapmaker.ui.RegionItem;
import app.mapmaker.ui.WaterBody;

import java.util.Comparator;

/**
 * Kind 3 orders saved maps newest first, kinds 4 and 5 order regions largest first, and any other
 * kind orders water bodies by name.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind, Object adapter) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 3:
                return Long.compare(((MapItem) b).modified, ((MapItem) a).modified);
            case 4:
            case 5:
                return Long.compare(((RegionItem) b).timestamp, ((RegionItem) a).timestamp);
            default:
                return ((WaterBody) a).name.compareToIgnoreCase(((WaterBody) b).name);
        }
    }
}
