// Stand-in for the ads SDK's InterstitialAd: load always reports no fill, so nothing is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Activity activity, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
    }

    public abstract String getAdUnitId();

    public abstract void show(Activity activity);
}
