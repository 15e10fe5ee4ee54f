// Stand-in for the ads SDK's BaseAdView: an empty frame that never shows an ad.
package app.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
