package app.ads;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stores the loaded interstitial in the {@link AdManager} and clears its
 * loading flag, on success and on failure alike.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Owner whose interstitial and loading flag this callback updates.
     */
    public final AdManager manager;

    public InterstitialLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Clearing the loading flag on both paths lets loadInterstitial start a new request
        // later.
        manager.interstitialAd = interstitialAd;
        manager.loading = false;
        Log.i("A4J-AdMob",
                "INTERSTITIAL_AD loadInterstitial(): iAd onAdLoaded - " + interstitialAd.getAdUnitId());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A null ad makes the next showInterstitial call start a fresh load.
        manager.interstitialAd = null;
        manager.loading = false;
        Log.i("A4J-AdMob",
                "INTERSTITIAL_AD loadInterstitial(): iAd onAdFailedToLoad - " + loadAdError.getCode());
    }
}
