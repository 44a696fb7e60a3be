/*
 * Starts an asynchronous interstitial load, then at once opens SecongPage and finishes, so the
 * launcher never stays on screen. The load callback runs later and publishes its result through
 * the static mInterstitialAdSplash, which the other screens read. A failed load leaves that field
 * null.
 */
package com.fennovia.penguin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher: loads the interstitial that the other screens share, opens SecongPage and finishes.
 */
public class MainActivity extends AppCompatActivity {

    public static int clickCounterAd;
    /**
     * Static so the ad outlives this activity. It is still null when SecongPage starts, because
     * the load can only answer on the main thread after this onCreate has returned.
     */
    public static InterstitialAd mInterstitialAdSplash;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(MainActivity.this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (SPLASH)");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (SPLASH) " + loadAdError.toString());
                // Cleared on failure so that readers never show an ad left from an earlier load.
                mInterstitialAdSplash = null;
            }
        });

        startActivity(new Intent(MainActivity.this, SecongPage.class));
        // Finishing removes the launcher from the back stack, so Back from SecongPage leaves the
        // app instead of returning to an empty screen.
        finish();
    }
}
