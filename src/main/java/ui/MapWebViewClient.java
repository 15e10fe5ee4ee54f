package ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the map pages (kind 0 editor, 1 boundary fix, 2 region split). Local pages load in
 * place; web links open outside the app.
 */
public final class MapWebViewClient extends WebViewClient {
    public final Activity activity;

    public MapWebViewClient(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        return true;
    }
}
