package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google's ad SDK (not served here). */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.load(adUnitId, () -> adListener);
    }

    /** Reports the ad shown and closed by the user. */
    public void show() {
        adListener.onAdClosed();
    }
}
