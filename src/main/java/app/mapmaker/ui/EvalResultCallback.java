package app.mapmaker.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

import com.pelrolix.mapmaker.CountryBoundaryFixActivity;
import com.pelrolix.mapmaker.MapEditActivity;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Result of a script call. Kind 3 wraps every call: it turns a JSON string result into plain text
 * and hands it to the target callback, if any. Kind 0 returns the edited boundary, kind 1 opens the
 * boundary editor with a country's GeoJSON, and kind 2 returns the split regions.
 */
public final class EvalResultCallback implements ValueCallback {
    public final int kind;
    public final Object target;

    public EvalResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceiveValue(Object value) {
        String text = (String) value;
        switch (kind) {
            case 0: {
                Activity activity = (Activity) target;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", text));
                activity.finish();
                return;
            }
            case 1: {
                MapEditActivity activity = (MapEditActivity) target;
                Intent intent = new Intent(activity, CountryBoundaryFixActivity.class);
                intent.putExtra("geojson", text);
                activity.geoPickerLauncher.launch(intent);
                return;
            }
            case 2: {
                Activity activity = (Activity) target;
                util.DialogUtils.hideProgress();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("regions", text));
                activity.finish();
                return;
            }
            default: {
                if (target == null) {
                    return;
                }
                if (text != null && text.startsWith("\"")) {
                    try {
                        text = (String) new JSONTokener(text).nextValue();
                    } catch (JSONException e) {
                        // not a JSON string after all, so the raw text is passed on
                    }
                }
                ((ValueCallback) target).onReceiveValue(text);
            }
        }
    }
}
