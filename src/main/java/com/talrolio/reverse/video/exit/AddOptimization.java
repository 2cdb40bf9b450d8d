/*
 * Static helper that loads and shows interstitial ads from two networks using one stored
 * application context. The constructor must run first, because every loader passes that context to
 * the ad objects. AddLoadedFlag drives a two-call cycle: a call made while the flag is false sets
 * it and starts a load, and the next call shows whichever ad is ready and clears the flag.
 * loadADAudience tries the Facebook interstitial first and falls back to AdMob when Facebook
 * reports an error; loadAM uses AdMob only.
 */
package com.talrolio.reverse.video.exit;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AddOptimization {
    /**
     * Stays null until displayAdMobInAd first runs, and is replaced by a new ad on every call.
     */
    private static InterstitialAd interstitial;
    static Context context;
    public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String AM_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String TestDeviceID = "";
    public static String TestDeviceFB = "";
    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Example: while the flag is false, loadAM sets it to true and starts a load. The next loadAM
     * shows the ad and sets the flag to false if the ad has loaded. Otherwise the flag stays true
     * and nothing is shown.
     */
    public static boolean AddLoadedFlag = false;
   public static String BG_Native_KEY= "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String BG_Interstitial_KEY= "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Only stores the context in the static field; the instance itself is not kept.
     */
    public AddOptimization(Context context) {
        AddOptimization.context = context;
    }
    /**
     * Creates and loads the AdMob interstitial without showing it. The listener is attached after
     * loadAd is called, and a load failure clears the flag so that the next cycle starts a fresh
     * load.
     */
    public static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(AddOptimization.AM_INTERSTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AddLoadedFlag = false;
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    /**
     * Shows the ad only once it has loaded. Before any load the field is null, and the resulting
     * exception is swallowed silently.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }
 //Load Audience Add------------------------------------------
    public static void loadADAudience() {
        // The Facebook ad is checked before the AdMob one. If neither has loaded yet, the flag
        // stays true and the call shows nothing.
        if (AddLoadedFlag == true) {
            try {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    AddLoadedFlag = false;
                } else if (interstitial.isLoaded()) {
                    interstitial.show();
                    AddLoadedFlag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The flag is set before loading starts, so the following call attempts to show the
            // ad.
            AddLoadedFlag = true;
            AddOptimization.loadInterstitialAd();
        }
    }
 //Load AM Add------------------------------------------
    public static void loadAM() {
        if (AddLoadedFlag == true) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                AddLoadedFlag = false;
            }
        } else {
            AddLoadedFlag = true;
            AddOptimization.displayAdMobInAd();
        }
    }

    /**
     * Builds a new Facebook interstitial on each call. On error it starts an AdMob load instead
     * and leaves the flag true, so the next loadADAudience can show that ad through its fallback
     * branch. Dismissing the ad clears the flag.
     */
    public static void loadInterstitialAd() {
        interstitialAd=new com.facebook.ads.InterstitialAd(context,
                AddOptimization.BG_Interstitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                displayAdMobInAd();
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                AddLoadedFlag = false;
            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous, and the outcome arrives through the listener callbacks above.
        interstitialAd.loadAd();
    }
}
