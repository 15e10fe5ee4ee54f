package app.mapmaker.ui;

/** Row of the all-countries list: country code, name and area in the map's area unit. */
public final class CountryItem {
    public String id;
    public String name;
    public long area;
}
