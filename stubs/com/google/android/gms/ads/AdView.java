package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in of the Google Mobile Ads SDK (not served here): a banner that, once loaded, is a plain
 * grey block of its size. The load answers later on the main looper, as the real one does.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                    adListener.onAdFailedToLoad(new LoadAdError("an ad unit id and an ad size are needed"));
                    return;
                }
                setBackgroundColor(Color.LTGRAY);
                setMinimumHeight(adSize.getHeightInPixels(getContext()));
                adListener.onAdLoaded();
            }
        });
    }

    /** Drops a load still in flight, so its listener is never called. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
