package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for StartApp's ad SDK (not served here). */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }
}
