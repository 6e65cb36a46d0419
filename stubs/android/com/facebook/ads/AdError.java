package com.facebook.ads;

/** Stand-in for Facebook's ad SDK (not served here). */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
