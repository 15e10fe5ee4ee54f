// Stand-in for the consent SDK's ConsentInformation. No consent form exists here:
// canRequestAds() answers adsAllowed, which a test may set (default false: no consent, no ads).
package app.mapmaker.consent;

public class ConsentState {
    public static boolean adsAllowed;

    public boolean canRequestAds() {
        return adsAllowed;
    }
}
