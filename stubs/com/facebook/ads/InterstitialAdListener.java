/*
 * Declares all six callbacks itself; Facebook's version inherits four from AdListener.
 */
package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial listener (not reachable here).
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
