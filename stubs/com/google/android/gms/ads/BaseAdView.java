// Stand-in for the ads SDK's BaseAdView: an empty frame that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
