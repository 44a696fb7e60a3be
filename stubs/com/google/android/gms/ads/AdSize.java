package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in of the Google Mobile Ads SDK (not served here): a banner size in dp, its height a
 * fixed share of its width, between 50 and 90 dp.
 */
public class AdSize {
    final int height;

    AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(Math.max(50, Math.min(90, width * 15 / 100)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
