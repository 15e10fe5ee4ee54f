// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package H1;

import v1.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
