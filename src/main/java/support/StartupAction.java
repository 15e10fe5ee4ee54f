package support;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.mapmaker.ui.JsCommandBuilder;
import app.mapmaker.ui.MapEditMenuClickListener;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import org.json.JSONException;

import ui.MapWebChromeClient;
import ui.MapWebViewClient;

/**
 * Kind 19 starts the editor on a worker thread: it reads the session's settings; on the UI thread
 * it applies the theme, sets up the map WebView, loads the editor page and wires undo and redo.
 * The page calls back while it loads, so everything it reads is set before loadUrl.
 */
public final class StartupAction implements Runnable {
    public final int kind;
    public final Object target;

    public StartupAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MapEditActivity activity = (MapEditActivity) target;
        activity.runOnUiThread(() -> activity.applyTheme(null));
        try {
            activity.flagVariant = activity.settingsStore.getSettings().getBoolean("country_balls");
        } catch (JSONException e) {
            activity.runOnUiThread(new ErrorAction(activity, 6, activity.getString(R.string.error_internal) + 9002));
        }
        activity.runOnUiThread(() -> {
            WebView webView = activity.findViewById(R.id.map_web_view);
            activity.webView = webView;
            activity.mapApi = new JsCommandBuilder(activity, webView);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            // The page loads the session's flags and backgrounds through file: URIs.
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowContentAccess(true);
            settings.setDomStorageEnabled(true);
            webView.addJavascriptInterface(activity, "Android");
            webView.setWebViewClient(new MapWebViewClient(0, activity));
            webView.setWebChromeClient(new MapWebChromeClient(activity, 0));
            webView.loadUrl("file:///android_asset/web/map.html");
            activity.findViewById(R.id.buttonUndo).setOnClickListener(new MapEditMenuClickListener(activity, 5));
            activity.findViewById(R.id.buttonRedo).setOnClickListener(new MapEditMenuClickListener(activity, 6));
        });
    }
}
