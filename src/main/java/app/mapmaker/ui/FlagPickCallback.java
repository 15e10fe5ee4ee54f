/*
 * Serves two unrelated callbacks that share loosely typed fields. When built by the
 * MapEditActivity constructor, onFlagPicked sets a picked flag image as a region background. When
 * built by the MapListActivity constructor, onConsentGathered reacts to the result of a consent
 * request. Each method casts activity and dialog to its own types, so calling the other one throws
 * ClassCastException. In the consent use, regionId holds the attempt number and tag is the log
 * tag.
 */
package app.mapmaker.ui;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import app.mapmaker.storage.MapFiles;
import app.mapmaker.ui2.ChoiceDialog;
import com.google.android.ump.FormError;
import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.R;

import java.io.IOException;

public final class FlagPickCallback implements FlagCallback {
    public final BaseMapActivity activity;
    public final String tag;
    public final int regionId;
    public final Object dialog;

    public FlagPickCallback(MapEditActivity context, String filename, int regionId, AppAlertDialog dialog) {
        this.activity = context;
        this.tag = filename;
        this.regionId = regionId;
        this.dialog = dialog;
    }

    @Override
    public final void onFlagPicked(String flagPath) {
        MapEditActivity mea = (MapEditActivity)this.activity;
        String tag = this.tag;
        int regionId = this.regionId;
        AppAlertDialog dialog = (AppAlertDialog)this.dialog;
        int n4 = MapEditActivity.DEFAULT_CODE;
        mea.getClass();
        try {
            MapFiles.deleteBackground(mea.sessionId, tag);
            MapFiles.cleanupDirectory(mea.sessionId);
            String toUrl = "flag/" + flagPath.replace("standard", "svg").replace(".png",".svg");
            toUrl = "file:///android_asset/" + toUrl;
            if(toUrl != null) {
                JsCommandBuilder mapApi = mea.mapApi;
                mapApi.begin("mapApp.editCountryBackground");
                mapApi.appendInt(regionId);
                mapApi.appendString(toUrl);
                mapApi.appendInt(mea.layerFlags);
                mapApi.evaluate(null);
                util.DialogUtils.showTipOnce(mea, "no_world_wrap", mea.getString(R.string.tip_world_wrap), mea.getString(R.string.btn_show_help), null);
            }
            // The dialog is dismissed only after the background call succeeds. On an IOException
            // the toast shows and the dialog stays open.
            dialog.dismiss();
        }
        catch(IOException ex) {
            util.DialogUtils.showToast(mea, R.string.err_create_dir);
        }
    }

    public final void onConsentGathered(FormError error) {
        MapListActivity mla = (MapListActivity)this.activity;
        ChoiceDialog dialog = (ChoiceDialog)this.dialog;
        int n4 = MapListActivity.DEFAULT_CODE;
        mla.getClass();
        String tag = this.tag;
        // A null error is logged as success; otherwise the error code and message are logged.
        String msg = error == null ? "consent gathered with no error" : error.errorCode + ": " + (String)error.message;
        Log.i(tag, msg);
        if(((ConsentInformation)dialog.consentInfo).canRequestAds()) {
            Log.i(tag, "canRequestAds==true, initGoogleAdMob");
            mla.initGoogleAdMob();
        }
        else if(this.regionId == 0) {
            Log.i(tag, "consent gather but cant request ads, try regather");
            mla.gatherConsent(1);
        }
    }

    public FlagPickCallback(MapListActivity context, ChoiceDialog dialog, int attempt) {
        this.activity = context;
        this.tag = "App-Consent";
        this.dialog = dialog;
        this.regionId = attempt;
    }
}
