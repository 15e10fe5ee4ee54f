// Stand-in for the ads SDK's FullScreenContentCallback; M and O are two of its other callbacks,
// which the stand-in interstitial never calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void M() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void O() {
    }
}
