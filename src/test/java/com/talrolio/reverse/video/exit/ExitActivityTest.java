/*
 * Exit-screen tests. All eleven promoted apps appear in each of the three views with no cap, and a
 * tap in any of them counts a view and opens the store page. Rate and More Apps open their pages,
 * and both Exit and Back finish the screen. The list and the tap assertion come from
 * MainActivityTest.
 */
package com.talrolio.reverse.video.exit;

import static com.talrolio.reverse.video.Activity.MainActivityTest.assertTapOpensStorePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talrolio.reverse.video.Activity.MainActivityTest;
import com.talrolio.reverse.video.Host;
import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.services.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void showsEveryPromotedAppAndATapCountsAViewAndOpensTheStore() throws Exception {
        Backend backend = Host.startBackend();
        // Eleven, one over the home strip's cap of ten, so a count of 11 in each view shows this
        // screen has no cap.
        Common.commonAllAppsArrayList = MainActivityTest.elevenApps();
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        ViewPager banners = (ViewPager) activity.findViewById(R.id.pager_banner);
        RecyclerView allApps = (RecyclerView) activity.findViewById(R.id.recycler_all_apps);
        // Despite the variable's name, this is recycler_without_banner, the vertical list.
        RecyclerView bannerApps = (RecyclerView) activity.findViewById(R.id.recycler_without_banner);

        assertEquals(11, banners.getAdapter().getCount());
        assertEquals(11, allApps.getAdapter().getItemCount());
        assertEquals(11, bannerApps.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(activity);
        // The first row of the vertical list is app0.
        assertTapOpensStorePage(backend, shadow, bannerApps.getChildAt(0).findViewById(R.id.text_vertival_image), "com.example.app0");
        // Each page is added at index 0, so pages 0 and 1 stand as children 1 and 0.
        assertTapOpensStorePage(backend, shadow, banners.getChildAt(0).findViewById(R.id.image), "com.example.app1");
        // The horizontal strip lays its rows out in order, so child 2 is app2.
        assertTapOpensStorePage(backend, shadow, allApps.getChildAt(2).findViewById(R.id.image), "com.example.app2");
        backend.stop();
    }

    @Test
    public void rateAndMoreAppsOpenTheirPagesExitAndBackClose() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_rate).performClick();
        // Rate opens this app's own store page by package name.
        assertEquals("market://details?id=com.talrolio.reverse.video", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_exit).performClick();
        // finishAffinity marks this activity as finishing.
        assertTrue(activity.isFinishing());

        // A fresh instance, because the first one is already finishing; Back here uses the default
        // handling.
        ExitActivity other = Robolectric.setupActivity(ExitActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
