/*
 * Tests for the home screen. The strip caps at ten apps, and a tap sends a view count to the
 * backend and opens the app's store page, also when no store is installed. The creation button
 * drives AddOptimization's load-then-show cycle, and Back opens the exit screen. elevenApps and
 * assertTapOpensStorePage are shared with ExitActivityTest. The static Common list and
 * AddLoadedFlag carry over between tests, so each test sets them before it builds the activity.
 */
package com.talrolio.reverse.video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.NetworkDispatcher;
import com.talrolio.reverse.video.Host;
import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.AddOptimization;
import com.talrolio.reverse.video.exit.ExitActivity;
import com.talrolio.reverse.video.exit.services.Common;
import com.talrolio.reverse.video.exit.services.CommonAllApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Eleven promoted apps, com.example.app0 to com.example.app10. */
    public static ArrayList<CommonAllApp> elevenApps() {
        // Eleven is one more than the strip's cap of ten, so the cap is exercised. Id, name and
        // package come from the loop index.
        ArrayList<CommonAllApp> apps = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            apps.add(new CommonAllApp("" + i, "App " + i, "com.example.app" + i, "/images/banner1.png", "/images/icon1.png", "/images/icon1.png", ""));
        }
        return apps;
    }

    /** Taps the view, then checks that the backend counted a view of the package and its store page opened. */
    public static void assertTapOpensStorePage(Backend backend, ShadowActivity activity, View view, String packageName) throws Exception {
        view.performClick();
        // The view is counted by a background request, so the check polls for up to ten seconds
        // rather than reading once.
        assertTrue(Host.runUntil(() -> backend.views(packageName) == 1));
        Intent store = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packageName, store.getDataString());
    }

    @Test
    public void stripShowsAtMostTenAppsAndATapCountsAViewAndOpensTheStore() throws Exception {
        Backend backend = Host.startBackend();
        // Assigned before setupActivity, because onResume builds the strip's adapter from this
        // list.
        Common.commonAllAppsArrayList = elevenApps();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recycler_apps);

        // Ten rows shown while the list holds eleven.
        assertEquals(10, strip.getAdapter().getItemCount());
        assertTapOpensStorePage(backend, shadowOf(activity), strip.getChildAt(0).findViewById(R.id.image), "com.example.app0");

        // With no store installed, a further tap still counts its view, on the same request queue.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Counts Volley's NetworkDispatcher threads before the tap. Since a new request queue
        // starts its own dispatchers, no rise afterwards shows that the tap reused the existing
        // queue.
        long dispatchers = volleyDispatchers();
        strip.getChildAt(1).findViewById(R.id.image).performClick();
        assertTrue(Host.runUntil(() -> backend.views("com.example.app1") == 1));
        assertTrue(volleyDispatchers() <= dispatchers);
        backend.stop();
    }

    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void myCreationLoadsAnInterstitialFirstAndShowsItOnTheNextClick() {
        // The flag is static and would otherwise keep its value from an earlier test.
        AddOptimization.AddLoadedFlag = false;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        new AddOptimization(activity);

        activity.findViewById(R.id.btn_creation).performClick();
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AddOptimization.AddLoadedFlag);
        // Facebook reports an error, AdMob loads in its place; the next click shows that ad.
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.btn_creation).performClick();
        assertFalse(AddOptimization.AddLoadedFlag);

        // loadAM follows the same cycle: the first call sets the flag, and after the looper idles
        // the next call clears it.
        AddOptimization.loadAM();
        assertTrue(AddOptimization.AddLoadedFlag);
        shadowOf(activity.getMainLooper()).idle();
        AddOptimization.loadAM();
        assertFalse(AddOptimization.AddLoadedFlag);
    }

    @Test
    public void backOpensTheExitScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Called directly, so MainActivity's override runs in place of a key event.
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
