package app.ads;

/**
 * Full-screen content callback of a shown interstitial; asks the
 * {@link AdManager} to load the next one.
 */
public final class InterstitialShowCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    /**
     * Manager asked to preload once the shown ad calls back.
     */
    public final AdManager manager;

    public InterstitialShowCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void M() {
    }

    /**
     * Preloads the next interstitial.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Passes the guard because showInterstitial clears interstitialAd right after show.
        manager.loadInterstitial();
    }

    @Override
    public void O() {
    }
}
