package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (not served here): told when a banner loads or fails. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
