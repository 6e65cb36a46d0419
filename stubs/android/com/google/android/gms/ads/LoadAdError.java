package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK (not served here). */
public class LoadAdError {
}
