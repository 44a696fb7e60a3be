/*
 * Robolectric tests for SecongPage: the 75-image, three-column grid and the URLs Glide loads into
 * it, the pager a tap opens, the interstitial on every second tap, the store and info links, the
 * banner height and the rate dialog. Helpers start the activity and drain the main looper, fetch a
 * bound cell by scrolling to it, and read the loading URL out of Glide's request by reflection.
 */
package com.fennovia.penguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {
    static final String PENGUINS = "https://www.penguin-images.example/penguin/same1/";

    /**
     * MainActivity's ad fields are static, so each test resets them and the tap counts in the
     * interstitial test start from zero.
     */
    @Before
    public void noAdsYet() {
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAdSplash = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SecongPage start() {
        // setupActivity runs create through visible. Idling then runs what those steps posted,
        // such as the loads the ad classes answer on the main looper.
        SecongPage page = Robolectric.setupActivity(SecongPage.class);
        idle();
        return page;
    }

    /** The URL that Glide is loading into the view. */
    static Object loading(View image) throws Exception {
        // Glide keeps its request in the view's tag under this id, and the request's private model
        // field holds the URL. Both names are Glide internals, so a Glide upgrade can break this.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static View cell(SecongPage page, int position) {
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        // Only on-screen cells have view holders, so the grid scrolls and runs its queued layout
        // first. An unbound position would give a null holder here.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridShowsTheSeventyFivePenguinsInThreeColumns() throws Exception {
        SecongPage page = start();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        assertEquals(75, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first and last cells show that the list runs in order from penguin1 to penguin75.
        assertEquals(PENGUINS + "penguin1.jpg", loading(cell(page, 0)));
        assertEquals(PENGUINS + "penguin75.jpg", loading(cell(page, 74)));
    }

    @Test
    public void tappingACellOpensThePagerThere() {
        SecongPage page = start();
        cell(page, 4).performClick();

        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The intent carries the tapped position and the same list the grid shows.
        assertEquals(4, pager.getIntExtra("pos", -1));
        assertEquals(page.imgArrylist, pager.getStringArrayListExtra("list"));
    }

    @Test
    public void everySecondTapShowsTheInterstitialAndReloadsIt() {
        // Started only so that its load fills the shared static interstitial.
        Robolectric.setupActivity(MainActivity.class);
        SecongPage page = start();
        InterstitialAd loaded = MainActivity.mInterstitialAdSplash;

        // The first tap shows no dialog. The second shows the ad, and after idling a freshly
        // loaded ad has replaced the one shown.
        cell(page, 0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        cell(page, 1).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        idle();
        assertNotSame(loaded, MainActivity.mInterstitialAdSplash);

        // With no ad loaded, nothing shows, but the reload still runs.
        ad.dismiss();
        MainActivity.mInterstitialAdSplash = null;
        page.showInterstitial();
        // Called twice so that at least one call falls on a showing turn, as the second tap did
        // above.
        page.showInterstitial();
        // The latest dialog is still the dismissed ad, so "not showing" means no new dialog was
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void moreAppsOpensTheDeveloperPageInTheStore() {
        SecongPage page = start();
        // The first tap resolves because Robolectric does not, by default, check that any app
        // handles the intent.
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertOpensTheStore(shadowOf(page).getNextStartedActivity());

        // Without the store app the tap opens nothing, and the screen stays.
        shadowOf(page.getApplication()).checkActivities(true);
        // With checks on, starting an intent that no app handles throws ActivityNotFoundException,
        // so this tap passes only if the page catches it.
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    static void assertOpensTheStore(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package is set on the intent, so only the store app may handle it.
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(intent.getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void privacyClickOpensTheInfoPage() {
        SecongPage page = start();
        page.findViewById(R.id.PrivacyClick).performClick();
        Intent info = shadowOf(page).getNextStartedActivity();

        // The info intent is replayed into a real InfoPage to check that its text comes from
        // info_text.
        InfoPage infoPage = Robolectric.buildActivity(InfoPage.class, info).setup().get();
        TextView text = infoPage.findViewById(R.id.infoText);
        assertEquals(infoPage.getString(R.string.info_text), text.getText().toString());
    }

    @Test
    public void bannerFillsTheContainerAndTheSpacerKeepsItsHeight() {
        SecongPage page = start();
        FrameLayout container = page.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        // The banner is the container's only child. Its minimum height is set only when the banner
        // loads, so a positive value proves the load ran. Under the ad size rule used here, a 320
        // dp width gives 48 dp, raised to 50. The spacer must match that height.
        assertEquals(1, container.getChildCount());
        assertTrue(banner.getMinimumHeight() > 0);
        assertEquals(banner.getMinimumHeight(), page.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
    }

    @Test
    public void rateDialogShowsOnceLaunchesAndDaysAreReached() {
        start();
        // The first start records the install time and one launch. The second start's preferences
        // are then backdated by two days (172,800,000 ms), and commit makes the change visible to
        // the next start. The third start shows no dialog but the fourth does, so what was still
        // missing at the third was the launch count, not the days.
        start().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
