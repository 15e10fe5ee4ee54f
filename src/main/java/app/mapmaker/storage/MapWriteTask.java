package app.mapmaker.storage;

import android.util.Base64;

import app.mapmaker.ui.DialogDismissTask;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two roles under one name. MapWriteTask(task) is the runner whose start() runs the task on a new
 * background thread. MapWriteTask(activity, arg, text, kind) is the task: kind 17 writes the
 * exported map image (the page's base64 PNG, plain or as a data URL) to the stream arg and closes
 * it; kind 18 rewrites the map's map_info.json with the title text and the counts (and preview)
 * from the page's save data arg, then hides the progress dialog.
 */
public final class MapWriteTask implements Runnable {
    public final Object activity;
    public final Object arg;
    public final String text;
    public final int kind;
    public final MapWriteTask task;

    public MapWriteTask(Object activity, Object arg, String text, int kind) {
        this.activity = activity;
        this.arg = arg;
        this.text = text;
        this.kind = kind;
        this.task = null;
    }

    public MapWriteTask(MapWriteTask task) {
        this.activity = null;
        this.arg = null;
        this.text = null;
        this.kind = 0;
        this.task = task;
    }

    public void start() {
        new Thread(task).start();
    }

    @Override
    public void run() {
        MapEditActivity a = (MapEditActivity) activity;
        switch (kind) {
            case 17: {
                try (OutputStream out = (OutputStream) arg) {
                    out.write(decodeImage(text));
                } catch (IOException ex) {
                    a.runOnUiThread(() -> util.DialogUtils.showToast(a, R.string.error_io));
                }
                return;
            }
            default: {
                try {
                    JSONObject data = new JSONObject((String) arg);
                    String dir = MapFiles.getMapPath(a.sessionId);
                    JSONObject info = new JSONObject();
                    info.put("id", a.sessionId);
                    info.put("title", text);
                    info.put("countries", data.getInt("countries"));
                    info.put("regions", data.getInt("regions"));
                    info.put("modified", System.currentTimeMillis());
                    util.FileUtils.writeText(dir + "/map_info.json", info.toString());
                    if (data.has("preview")) {
                        try (OutputStream out = new FileOutputStream(dir + "/preview.png")) {
                            out.write(decodeImage(data.getString("preview")));
                        }
                    }
                } catch (JSONException | IOException ex) {
                    a.runOnUiThread(() -> util.DialogUtils.showToast(a, R.string.error_io));
                }
                a.runOnUiThread(new DialogDismissTask(1));
            }
        }
    }

    private static byte[] decodeImage(String data) {
        return Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
    }
}
