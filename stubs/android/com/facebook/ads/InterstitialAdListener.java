package com.facebook.ads;

/** Stand-in for Facebook's ad SDK (not served here). */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
