package app.mapmaker.ui;

/**
 * Holds one region's id and timestamp, an editable name, and a visibility flag that starts false.
 */
public final class RegionItem {
    public final int id;
    public String name;
    public final long timestamp;
    public boolean visible;
    
    public RegionItem(int id, long timestamp, String name) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
    }
}
