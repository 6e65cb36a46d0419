package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK (not served here). */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
