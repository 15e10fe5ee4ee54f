package app.ads;

import C1.K_2;
import C1.s_2;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.internal.ads.bb;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the AdMob banner and interstitial ads of an activity.
 */
public final class AdManager {

    /** Nothing is loaded or shown until this is set. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /** Set when the last show call actually displayed an interstitial. */
    public static boolean interstitialShowing = false;

    /** Number of banner requests made so far. */
    public static int bannerCounter = 0;

    /** Earliest time, in milliseconds, at which the next interstitial may be shown. */
    public static long nextInterstitialTime;

    public Activity activity;

    public AdView bannerView;

    public InterstitialAd interstitialAd;

    /** Set while an interstitial request is in flight. */
    public boolean loading = false;

    public String bannerAdUnitId;

    public String interstitialAdUnitId;

    /**
     * Sizes a banner to the screen, puts it into {@code adContainer} and
     * loads it. On every fifth request a positive {@code collapsibleMode}
     * asks for a collapsible banner: 1 collapses to the top, other values
     * to the bottom.
     */
    public final void showBanner(ViewGroup adContainer, int collapsibleMode) {
        if (!initialized.get()) return;
        if (bannerAdUnitId == null || bannerAdUnitId.isEmpty()) return;
        // Only one banner per manager; later calls do nothing once a banner exists.
        if (bannerView != null) return;

        int adWidth = util.AppUtils.getWindowSize(activity, true).getWidth();
        Resources resources;
        DisplayMetrics metrics;
        int screenHeightDp;
        if (activity != null
                && (resources = (activity.getApplicationContext() != null
                        ? activity.getApplicationContext() : activity).getResources()) != null
                && (metrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        } else {
            // Minus one marks an unreadable screen and selects the fixed fallback size.
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height scales with the width, capped at 15% of the screen
            // height and at 90, and never below 50.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int height;
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            int bannerHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new AdSize(adWidth, bannerHeight);
        }
        adSize.anchoredAdaptive = true;
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(bannerAdUnitId);
        bannerView.setAdSize(adSize);
        float density = activity.getResources().getDisplayMetrics().densityDpi;
        // The factor is densityDpi over 160, e.g. 320 dpi gives twice the value.
        adContainer.setMinimumHeight(Math.round(density / DisplayMetrics.DENSITY_DEFAULT * adSize.getHeight()));
        // Emptied first so the container holds only this banner.
        adContainer.removeAllViews();
        adContainer.addView(bannerView);
        bannerView.setAdListener(new AdaptiveAdListener(this));

        AdRequest request;
        // The counter starts at 0, so requests 1, 6, 11 and so on are collapsible. It is static,
        // so the count spans all managers.
        if (bannerCounter % 5 == 0 && collapsibleMode > 0) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", collapsibleMode == 1 ? "top" : "bottom");
            // A fresh random id is sent with each collapsible request.
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());
            AdRequest.Builder builder = new AdRequest.Builder(5).addNetworkExtrasBundle(extras);
            request = new AdRequest(builder);
        } else {
            AdRequest.Builder builder = new AdRequest.Builder(5);
            request = new AdRequest(builder);
        }
        bannerView.loadAd(request);
        // Counted only when a request is really made; early returns leave it unchanged.
        bannerCounter++;
    }

    /**
     * Starts loading an interstitial unless one is already loaded or loading.
     */
    public final void loadInterstitial() {
        if (!initialized.get()) return;
        if (interstitialAdUnitId == null || interstitialAdUnitId.isEmpty()) return;
        if (interstitialAd != null) return;
        if (loading) return;

        // Set before loading so repeated calls start no second request; the load callback clears
        // it.
        loading = true;
        AdRequest request = new AdRequest(new AdRequest.Builder(5));
        InterstitialAd.load(activity, interstitialAdUnitId, request,
                new InterstitialLoadCallback(this));
        Log.i("A4J-AdMob",
                "INTERSTITIAL_AD loadInterstitial(): iAd load is called - " + interstitialAdUnitId);
    }

    /**
     * Shows the loaded interstitial, at most once every five minutes; when
     * none is loaded yet, starts loading one instead.
     */
    public final void showInterstitial() {
        // Reset first so every early return leaves it false.
        interstitialShowing = false;
        if (!initialized.get()) {
            Log.i("A4J-AdMob", "INTERSTITIAL_AD showInterstitial(): init not called");
            return;
        }
        if (interstitialAdUnitId == null || interstitialAdUnitId.isEmpty()) {
            Log.i("A4J-AdMob", "INTERSTITIAL_AD showInterstitial(): ad ID not set");
            return;
        }
        if (interstitialAd == null) {
            Log.i("A4J-AdMob", "INTERSTITIAL_AD showInterstitial(): ad not loaded");
            // Nothing is shown on this call; a later call may show the ad once loaded.
            loadInterstitial();
            return;
        }
        if (loading) {
            Log.i("A4J-AdMob", "INTERSTITIAL_AD showInterstitial(): ad is loading");
            return;
        }
        // The time starts at 0, so the first show is never held back.
        if (System.currentTimeMillis() < nextInterstitialTime) {
            // Integer division truncates, e.g. 59,999 ms logs 59 sec.
            long deltaSec = (nextInterstitialTime - System.currentTimeMillis()) / 1000L;
            Log.i("A4J-AdMob",
                    "INTERSTITIAL_AD showInterstitial(): time to show pending=" + deltaSec + "sec");
            return;
        }
        // Registers the full-screen content callback on the loaded ad.
        InterstitialShowCallback showCallback = new InterstitialShowCallback(this);
        bb loadedAd = (bb) interstitialAd;
        try {
            K_2 remoteAd = loadedAd.c;
            if (remoteAd != null) {
                remoteAd.B0(new s_2(showCallback));
            }
        } catch (RemoteException e) {
            // The failure is logged and the ad is still shown.
            G1.i_2.i("#007 Could not call remote method.", e);
        }
        interstitialAd.show(activity);
        // Dropped so it is not shown twice and the next load may start.
        interstitialAd = null;
        // 300,000 ms is five minutes before another show.
        nextInterstitialTime = System.currentTimeMillis() + 300_000L;
        interstitialShowing = true;
    }
}
