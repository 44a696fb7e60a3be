package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (not served here): why an ad did not load. */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
