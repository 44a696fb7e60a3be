/*
 * Builds a gallery screen: a three-column grid of fixed image URLs, an adaptive banner ad at the
 * bottom, a rate-this-app prompt, a button that opens a store listing and a link to InfoPage. The
 * banner is loaded after the container has been laid out, while a placeholder view is sized
 * earlier to the banner's expected height. getAdSize serves both paths, measuring the container
 * when it has a width and the full screen when it doesn't. Interstitial ads are shown and reloaded
 * through static fields shared with MainActivity, so this screen and MainActivity share one click
 * counter and one loaded ad.
 */
package com.fennovia.penguin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Grid that shows the URLs from imgArrylist. It is bound once, at the end of onCreate.
     */
    RecyclerView rcvMain;
    /**
     * Image URLs in display order. onCreate adds to this list on each creation, and the list is
     * handed to the grid adapter.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();


    /**
     * Banner created by loadBanner. It stays null until the posted load runs, which is why
     * onDestroy checks it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);


        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView spaceAdsSecondPage = findViewById(R.id.SpaceAdsSecondPage);
        ViewGroup.LayoutParams layoutParams = spaceAdsSecondPage.getLayoutParams();
        // This runs before layout, so getAdSize falls back to the full screen width here. The
        // placeholder gets the height the banner will probably take, which keeps the grid from
        // jumping when the ad appears.
        layoutParams.height = getAdSize().getHeightInPixels(this);

        // In the RateThisApp library the two arguments are the install-day and launch-count
        // thresholds that must be reached before the dialog is offered.
        RateThisApp.Config config = new RateThisApp.Config(1, 4);
        RateThisApp.init(config);
        // onCreate records this launch before the check below, so the current launch counts toward
        // the threshold.
        RateThisApp.onCreate(this);
        // The dialog appears only when the library's stored counts meet the configured thresholds.
        // Otherwise the call does nothing.
        RateThisApp.showRateDialogIfNeeded(SecongPage.this);

        Button goToGoogleStore = findViewById(R.id.textGoMarketSecondPage);
        goToGoogleStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent android = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                // Only the Play Store app may handle this intent. If it is not installed,
                // startActivity throws ActivityNotFoundException, and the tap does nothing.
                android.setPackage("com.android.vending");
                try {
                    startActivity(android);
                } catch (ActivityNotFoundException e) {
                    // No Play Store app is installed, so there is nothing to open.
                }
            }
        });

        LinearLayout privacyClick = findViewById(R.id.PrivacyClick);
        privacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent to the InfoPage activity. This screen stays on the back stack
                // underneath it.
                Intent i = new Intent(SecongPage.this,InfoPage.class);
                startActivity(i);

            }
        });
        // Seventy-five URLs that differ only in their trailing number, 1 to 75. Their order here
        // is the order of the grid cells.
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin1.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin2.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin3.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin4.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin5.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin6.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin7.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin8.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin9.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin10.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin11.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin12.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin13.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin14.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin15.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin16.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin17.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin18.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin19.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin20.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin21.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin22.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin23.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin24.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin25.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin26.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin27.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin28.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin29.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin30.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin31.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin32.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin33.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin34.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin35.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin36.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin37.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin38.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin39.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin40.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin41.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin42.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin43.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin44.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin45.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin46.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin47.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin48.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin49.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin50.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin51.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin52.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin53.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin54.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin55.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin56.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin57.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin58.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin59.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin60.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin61.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin62.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin63.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin64.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin65.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin66.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin67.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin68.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin69.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin70.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin71.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin72.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin73.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin74.jpg");
        imgArrylist.add("https://www.penguin-images.example/penguin/same1/penguin75.jpg");
        rcvMain = findViewById(R.id.rcvMain);
        // Three columns, so the 75 entries fill 25 rows.
        rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives this activity and the same list instance, not a copy, so later
        // changes to imgArrylist would reach it only after a data-change notification.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this, imgArrylist);
        rcvMain.setAdapter(recyclerViewAdapter);

    }

    /**
     * Counts each call in the static counter MainActivity.clickCounterAd. On every second call it
     * shows the shared interstitial, if one is loaded, and starts loading the next one. Since the
     * counter is static, calls from other screens that touch it shift the cycle.
     */
    public void showInterstitial() {
        MainActivity.clickCounterAd++;
        int max = 2;

        // With max = 2, counts 1 and 3 skip this block, while counts 2 and 4 enter it. If the
        // counter is incremented past Integer.MAX_VALUE it wraps to a negative value, and negative
        // even values still give a remainder of 0.
        if (MainActivity.clickCounterAd % max == 0) {

            if (MainActivity.mInterstitialAdSplash != null) {
                //show
                MainActivity.mInterstitialAdSplash.show(this);
            }


            // Runs even when no ad was loaded, so a failed earlier load gets another attempt on
            // each even count.
            reloadInterstitialAds();
        }
    }

    /**
     * Requests a new interstitial asynchronously, using the ad unit ID from string resources. The
     * result only replaces the static field in MainActivity, so showInterstitial sees it on a
     * later even count, not right away.
     */
    public void reloadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(SecongPage.this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stores the loaded ad where showInterstitial and MainActivity read it.
                MainActivity.mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error

                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                // Clearing the field makes showInterstitial skip showing until a later reload
                // succeeds.
                MainActivity.mInterstitialAdSplash = null;

            }
        });

    }

    /**
     * Creates a fresh AdView for the banner unit ID, places it in the container, sizes it to the
     * container width and starts the request. Results are only logged here, and the placeholder
     * above is left as it was.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        // Clears any earlier child so that the container holds just one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Called after layout, so this usually uses the container's measured width. The size must
        // be set before loadAd.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Set an AdListener
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + adError.toString());

            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before the posted loadBanner has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Converts the container width from pixels to dp, truncating, and asks the ads SDK for the
     * anchored adaptive size at that width in the current orientation. For example, a 1080 px wide
     * container at density 2.75 gives 392.7, which is cast to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 before the first layout pass, as it does when onCreate calls this method.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
