package ui;

import android.app.Activity;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/** Chrome client of the map pages; writes the page's console messages to the log by page kind. */
public final class MapWebChromeClient extends WebChromeClient {
    public final int kind;

    public MapWebChromeClient(Activity activity, int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d("MapPage" + kind, message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        return true;
    }
}
