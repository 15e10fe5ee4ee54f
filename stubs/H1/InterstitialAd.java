// Stand-in for the ads SDK's InterstitialAd: load always reports no fill, so nothing is shown.
package H1;

import android.app.Activity;

import v1.AdRequest;
import v1.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Activity activity, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL));
    }

    public abstract void show(Activity activity);
}
