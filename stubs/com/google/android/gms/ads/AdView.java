// Stand-in for the ads SDK's AdView: loadAd reports a failed load (no fill) to its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    String adUnitId;
    AdSize adSize;
    AdListener listener;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        // Fails inside loadAd itself; the SDK reports the result later.
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
        }
    }
}
