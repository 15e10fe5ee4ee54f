package app.mapmaker.menu;

import app.ads.ChoiceCallback;
import app.mapmaker.ui.JsCommandBuilder;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import org.json.JSONException;

/**
 * Compare menu of the selected country (kind 1): 0 saves it for comparing, 1 compares with it, 2
 * compares without it. hints lists the explanations in reverse order, so hints[2 - which] explains
 * choice which; each is shown once.
 */
public final class HintChoiceCallback implements ChoiceCallback {
    public final MapEditActivity activity;
    public final String[] hints;

    public HintChoiceCallback(MapEditActivity activity, int kind, String[] hints) {
        this.activity = activity;
        this.hints = hints;
    }

    @Override
    public void onChoice(int which) {
        MapEditActivity a = activity;
        try {
            JsCommandBuilder cmd = a.mapApi;
            cmd.begin("mapApp.compareCountry");
            cmd.appendInt(a.selectedCountry.getInt("id"));
            cmd.appendInt(which);
            cmd.evaluate(null);
            util.DialogUtils.showTipOnce(a, "compare_" + which, hints[2 - which], a.getString(R.string.btn_show_help), null);
        } catch (JSONException e) {
            util.DialogUtils.showToast(a, a.getString(R.string.error_internal) + "9014");
        }
    }
}
