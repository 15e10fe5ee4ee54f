/*
 * Water body list entry whose name and visible fields UI handlers change in place.
 */
package app.mapmaker.ui;

public final class WaterBody {
    public String name;
    public int id;
    public boolean visible;
}
