package results;

import app.mapmaker.ui.RegionSplitChoice;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives the page's GeoJSON feature for a region to split. A multi-polygon region first asks
 * whether to split it into its parts (yes) or open the split screen (no); any other region opens
 * the split screen at once.
 */
public final class ResultHandler implements Runnable {
    public final int requestId;
    public final MapEditActivity activity;
    public final String result;

    public ResultHandler(int requestId, MapEditActivity activity, String result) {
        this.requestId = requestId;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        MapEditActivity a = this.activity;
        try {
            String json = result.startsWith("\"") ? (String) new JSONTokener(result).nextValue() : result;
            JSONObject geometry = new JSONObject(json).getJSONObject("geometry");
            RegionSplitChoice choice = new RegionSplitChoice(requestId, a, json);
            if ("MultiPolygon".equals(geometry.getString("type"))) {
                util.DialogUtils.showChoice(a, a.getString(R.string.act_region_split), a.getString(R.string.message_split_parts),
                        a.getString(R.string.yes), a.getString(R.string.no), choice);
            } else {
                choice.onChoice(0);
            }
        } catch (JSONException ex) {
            // No feature came back (e.g. "null"), so there is nothing to split.
        }
    }
}
