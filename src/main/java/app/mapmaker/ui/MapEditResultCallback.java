/*
 * Takes the string result of a script call and hands it, together with the request id fixed at
 * construction, to a ResultHandler run on the editor activity's UI thread.
 */
package app.mapmaker.ui;

import android.webkit.ValueCallback;

import com.pelrolix.mapmaker.MapEditActivity;

import results.ResultHandler;

public final class MapEditResultCallback
implements ValueCallback {
    public final MapEditActivity activity;
    public final int requestId;

    public MapEditResultCallback(MapEditActivity mapEditActivity, int n) {
        this.activity = mapEditActivity;
        this.requestId = n;
    }

    @Override
    public final void onReceiveValue(Object object) {
        String string2 = (String)object;
        int n = MapEditActivity.DEFAULT_CODE;
        this.activity.runOnUiThread(new ResultHandler(this.requestId, this.activity, string2));
    }
}
