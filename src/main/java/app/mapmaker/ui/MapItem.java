package app.mapmaker.ui;

/** Row of the saved-map list, read from a map's map_info.json. */
public final class MapItem {
    public String id;
    public String title;
    public int countries;
    public int regions;
    public long modified;
}
