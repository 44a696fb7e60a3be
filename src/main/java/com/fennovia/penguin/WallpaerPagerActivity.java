/*
 * Shows full-screen images in a ViewPager, starting at the index and list passed in the launching
 * intent's "pos" and "list" extras. It also adds an adaptive banner ad, a button that opens a
 * store listing and a back control. Before layout, a placeholder view is sized to the banner's
 * expected height using getAdSize's full-screen fallback. After layout, loadBanner fetches the
 * real banner and hides the placeholder once the ad loads. onDestroy releases the banner if it was
 * created.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    int pos;
    /**
     * Replaced in onCreate by the intent's "list" extra. If that extra is absent,
     * getStringArrayListExtra returns null and null is what reaches the adapter.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    ViewPager viewpager;

    private AdView adView;
    private FrameLayout adContainerViewFullWallpaper;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        // Deferred until after layout, so getAdSize can measure the container instead of falling
        // back to the screen width.
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView space_ad_full_wallpaper = findViewById(R.id.space_ad_full_wallpaper);
        ViewGroup.LayoutParams layoutParams = space_ad_full_wallpaper.getLayoutParams();
        // The placeholder keeps this height until onAdLoaded hides it. If the banner fails to
        // load, the space stays reserved.
        layoutParams.height = getAdSize().getHeightInPixels(this);

        // Defaults to the first page when the extra is missing.
        pos = getIntent().getIntExtra("pos", 0);
        allImageList = getIntent().getStringArrayListExtra("list");
        viewpager = findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter = new PagerAdapter(WallpaerPagerActivity.this, allImageList);
        viewpager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the pager has no pages to move to before it has an
        // adapter.
        viewpager.setCurrentItem(pos);

        Button textButton2 = findViewById(R.id.textButton2);
        textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent android = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                android.setPackage("com.android.vending");
                try {
                    startActivity(android);
                } catch (ActivityNotFoundException e) {
                    // No Play Store app is installed, so there is nothing to open.
                }
            }
        });

        LinearLayout layout_arrow_finish_wallpager = findViewById(R.id.linerImageBack);
        layout_arrow_finish_wallpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key, which normally closes this screen and returns to
                // the one that launched it.
                onBackPressed();
            }
        });


    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Set an AdListener
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");

                // Once the real banner is showing, the placeholder is removed from layout with
                // GONE rather than INVISIBLE, so it no longer takes up space.
                TextView space_ad_full_wallpaper = findViewById(R.id.space_ad_full_wallpaper);
                space_ad_full_wallpaper.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + adError.toString());

            }


        });

    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same calculation as the gallery screen: the container width in pixels, or the screen width
     * if the container has not been laid out yet, divided by density and truncated to whole dp.
     * For example, 720 px at density 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
