/*
 * Robolectric tests for WallpaerPagerActivity. It is fed a six-image list through the same "list"
 * and "pos" extras the grid sends. They check the page count and starting page, the back arrow,
 * the store link, and the banner that hides its spacer once loaded. The last test checks that a
 * pager destroyed before its banner answers keeps the spacer visible.
 */
package com.fennovia.penguin;

import static com.fennovia.penguin.SecongPageTest.PENGUINS;
import static com.fennovia.penguin.SecongPageTest.idle;
import static com.fennovia.penguin.SecongPageTest.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WallpaerPagerActivityTest {

    static WallpaerPagerActivity open(Integer pos) {
        // Idling after setup lets the banner's posted load answer.
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, pages(pos)).setup().get();
        idle();
        return pager;
    }

    static Intent pages(Integer pos) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // Entries run from penguin1.jpg to penguin6.jpg, so index 3 is penguin4.jpg.
            list.add(PENGUINS + "penguin" + i + ".jpg");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putStringArrayListExtra("list", list);
        // pos is left out when null, to test the default page.
        if (pos != null) {
            intent.putExtra("pos", pos);
        }
        return intent;
    }

    @Test
    public void pagerHoldsEveryImageAndOpensAtPos() throws Exception {
        ViewPager viewPager = open(3).findViewById(R.id.viewPager);
        assertEquals(6, viewPager.getAdapter().getCount());
        assertEquals(3, viewPager.getCurrentItem());
        Set<Object> shown = new HashSet<>();
        // ViewPager keeps only the current page and its neighbours as children, and not in
        // position order, so all of them are collected rather than one child read by index.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            shown.add(loading(viewPager.getChildAt(i)));
        }
        assertTrue(shown.contains(PENGUINS + "penguin4.jpg"));

        // Without a pos extra the pager starts on the first page.
        assertEquals(0, ((ViewPager) open(null).findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void backArrowLeavesThePager() {
        WallpaerPagerActivity pager = open(0);
        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageInTheStore() {
        WallpaerPagerActivity pager = open(0);
        pager.findViewById(R.id.textButton2).performClick();
        SecongPageTest.assertOpensTheStore(shadowOf(pager).getNextStartedActivity());

        // As in the grid's store test, the second tap with activity checks on must neither throw
        // nor start anything.
        shadowOf(pager.getApplication()).checkActivities(true);
        pager.findViewById(R.id.textButton2).performClick();
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void loadedBannerTakesTheSpacersPlace() {
        WallpaerPagerActivity pager = open(0);
        FrameLayout container = pager.findViewById(R.id.ad_view_container_full_wallpaper);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // GONE shows that the loaded banner's callback hid the spacer.
        assertEquals(View.GONE, pager.findViewById(R.id.space_ad_full_wallpaper).getVisibility());

        // Closed while its banner is still loading, the pager is no longer called back.
        final ActivityController<WallpaerPagerActivity> closed = Robolectric.buildActivity(WallpaerPagerActivity.class, pages(0)).create();
        // Queued in the container after the banner's own start, so it runs before the load answers.
        closed.get().findViewById(R.id.ad_view_container_full_wallpaper).post(new Runnable() {
            @Override
            public void run() {
                closed.pause().stop().destroy();
            }
        });
        closed.start().resume().visible();
        idle();
        // VISIBLE shows that the destroyed pager's listener never ran: the banner's destroy
        // removed the pending load from its handler before the looper reached it.
        assertEquals(View.VISIBLE, closed.get().findViewById(R.id.space_ad_full_wallpaper).getVisibility());
    }
}
