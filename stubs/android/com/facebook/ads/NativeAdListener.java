package com.facebook.ads;

/** Stand-in for Facebook's ad SDK (not served here). */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
