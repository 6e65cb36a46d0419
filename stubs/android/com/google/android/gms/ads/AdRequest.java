package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** Stand-in for Google's ad SDK (not served here). */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Answers later on the main thread, to the listener set by then: loaded when the unit id is
     * not blank, else failed, through both failure callbacks.
     */
    static void load(String adUnitId, Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.trim().isEmpty()) {
                listener.get().onAdLoaded();
            } else {
                listener.get().onAdFailedToLoad(3);
                listener.get().onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
