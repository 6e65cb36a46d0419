package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook's ad SDK (not served here). */
public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** Reports the ad displayed, then closed by the user. */
    public void show() {
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
    }
}
