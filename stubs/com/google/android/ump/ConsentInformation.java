// Stand-in for the consent SDK's ConsentInformation (a class here, made without the SDK's
// UserMessagingPlatform). No consent form exists here:
// canRequestAds() answers adsAllowed, which a test may set (default false: no consent, no ads).
package com.google.android.ump;

public class ConsentInformation {
    public static boolean adsAllowed;

    public boolean canRequestAds() {
        return adsAllowed;
    }
}
