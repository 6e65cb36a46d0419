package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for StartApp's ad SDK (not served here). */
public class StartAppSDK {
    /** The app id given to init, or null before it. */
    public static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
