package app.ads;

import android.content.Context;
import android.view.View;

/**
 * On click, hands the entry at {@code index} of {@code urls} to the helper
 * together with the stored context.
 */
public final class UrlClickListener implements View.OnClickListener {

    public final Context context;

    public final String[] urls;

    public final int index;

    public UrlClickListener(Context context, String[] urls, int index) {
        this.context = context;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is not checked; outside urls, the click throws ArrayIndexOutOfBoundsException.
        String url = urls[index];
        util.AppUtils.openUrl(context, url);
    }
}
