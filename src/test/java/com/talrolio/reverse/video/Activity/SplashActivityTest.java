/*
 * Launch tests for SplashActivity. SettingService starts on every launch. UserRequestService1 and
 * a download report come only on a first launch while online, and that launch stores "false" as
 * the first-time flag. Every launch opens MainActivity after two seconds with the
 * right_in/left_out transition. Each test starts its own backend and stops it afterwards.
 */
package com.talrolio.reverse.video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talrolio.reverse.video.Host;
import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.Utils.AppPrefs;
import com.talrolio.reverse.video.exit.services.SettingService;
import com.talrolio.reverse.video.exit.services.UserRequestService1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        // Granted before each launch, as on a device where the user allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstOnlineLaunchReportsTheDownloadOnceThenOpensMainAfterTwoSeconds() throws Exception {
        ShadowActivity splash = shadowOf(Robolectric.setupActivity(SplashActivity.class));

        assertEquals(SettingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(UserRequestService1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The flag is already stored by the time setupActivity returns, before the background
        // report arrives.
        assertEquals("false", new AppPrefs(app).getIsFirstTimeLoading());
        assertOpensMainAfterTwoSeconds(splash);
        // The report is sent in the background, so the test polls for it first. It then asserts
        // exactly one, which catches a second report.
        Host.runUntil(() -> backend.downloads(app.getPackageName()) == 1);
        assertEquals(1, backend.downloads(app.getPackageName()));
    }

    @Test
    public void laterOrOfflineLaunchSendsNoReportAndStillOpensMain() throws Exception {
        // A launch after the first one: the flag is stored.
        new AppPrefs(app).setIsFirstTimeLoading("false");
        assertLaunchWithoutReport();

        // A first launch while offline: the flag is unset and there is no active network.
        new AppPrefs(app).setIsFirstTimeLoading("");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertLaunchWithoutReport();
        // The flag stays unset, so a later online launch still reports.
        assertEquals("", new AppPrefs(app).getIsFirstTimeLoading());
    }

    private void assertLaunchWithoutReport() throws Exception {
        ShadowActivity splash = shadowOf(Robolectric.setupActivity(SplashActivity.class));

        assertEquals(SettingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Only SettingService was started; UserRequestService1 belongs to the first online launch.
        assertNull(shadowOf(app).getNextStartedService());
        assertOpensMainAfterTwoSeconds(splash);
        // Gives a background report time to arrive, so a count of zero means none was sent rather
        // than not yet.
        Thread.sleep(200);
        assertEquals(0, backend.downloads(app.getPackageName()));
    }

    private void assertOpensMainAfterTwoSeconds(ShadowActivity splash) {
        // Nothing has started after 100 ms, but MainActivity has started by 2100 ms, which puts
        // the delay between those bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(splash.peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.right_in, splash.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_out, splash.getPendingTransitionExitAnimationResourceId());
    }
}
