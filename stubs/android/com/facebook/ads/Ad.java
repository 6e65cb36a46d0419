package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook's ad SDK (not served here). */
public abstract class Ad {
    final String placementId;
    AdListener listener;
    private boolean loaded;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public Ad buildLoadAdConfig() {
        return this;
    }

    public Ad withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public Ad build() {
        return this;
    }

    /** Loads later on the main thread: the ad fills when its placement id is not blank. */
    public void loadAd(Ad config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.trim().isEmpty();
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill for a blank placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
