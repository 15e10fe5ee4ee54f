/*
 * Logs each lifecycle event of the banner that AdManager.showBanner builds, under the tag
 * A4J-AdMob; only onAdLoaded reads back from the manager, while the others log just the event name
 * or, on a failed load, the error code.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs the lifecycle events of the banner shown by {@link AdManager}.
 */
public final class AdaptiveAdListener extends AdListener {

    public final AdManager manager;

    public AdaptiveAdListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked() {
        Log.i("A4J-AdMob", "ADAPTIVE_AD onAdClicked()");
    }

    @Override
    public void onAdLoaded() {
        // Logs the unit id of the banner that finished loading.
        String adUnitId = manager.bannerView.getAdUnitId();
        // The unit id comes from manager.bannerView, which showBanner assigns before it attaches
        // this listener and starts the load.
        Log.i("A4J-AdMob", "ADAPTIVE_AD onAdLoaded() ID: " + adUnitId);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adLoadError) {
        Log.i("A4J-AdMob", "ADAPTIVE_AD onAdFailedToLoad() code="
            + adLoadError.getCode());
    }

    @Override
    public void onAdClosed() {
        Log.i("A4J-AdMob", "ADAPTIVE_AD onAdClosed()");
    }

    @Override
    public void onAdOpened() {
        Log.i("A4J-AdMob", "ADAPTIVE_AD onAdOpened()");
    }

    @Override
    public void onAdImpression() {
        Log.i("A4J-AdMob", "ADAPTIVE_AD onAdImpression()");
    }
}
