/*
 * Checks with Robolectric that MainActivity starts SecongPage, finishes itself and, once the main
 * looper has run the queued load, has stored an interstitial.
 */
package com.fennovia.penguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherLoadsTheInterstitialAndOpensTheGrid() {
        // Cleared first because the field is static and may still hold an ad from an earlier test.
        MainActivity.mInterstitialAdSplash = null;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idling runs the posted load callback. Without it the ad would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }
}
