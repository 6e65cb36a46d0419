package com.facebook.ads;

/** Stand-in for Facebook's ad SDK (not served here). */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
