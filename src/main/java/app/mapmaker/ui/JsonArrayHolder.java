/*
 * Mutable box around a single JSONArray, unset until something assigns entries.
 */
package app.mapmaker.ui;

import org.json.JSONArray;

public final class JsonArrayHolder {
    public JSONArray entries;
}
