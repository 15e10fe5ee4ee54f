// Stand-in for the ads SDK's loaded interstitial: c = remote ad, d = unit id. Never created here.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import C1.K_2;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class bb extends InterstitialAd {
    public K_2 c;
    public String d;

    @Override
    public String getAdUnitId() {
        return d;
    }

    @Override
    public void show(Activity activity) {
    }
}
