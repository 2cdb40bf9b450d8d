/*
 * Tests two services. UserRequestService1 starts UserRequestService as soon as it is created, then
 * once each hour, and stops doing so when it is destroyed. UserRequestService posts one
 * notification per backend message and then stops itself. A message with a URL opens that URL, and
 * one without opens SplashActivity.
 */
package com.talrolio.reverse.video.exit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.talrolio.reverse.video.Activity.SplashActivity;
import com.talrolio.reverse.video.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserRequestServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pingStartsTheNotificationRequestAtOnceAndEveryHourUntilDestroyed() {
        // Only created, never given a start command; the first start comes from creation alone.
        ServiceController<UserRequestService1> ping = Robolectric.buildService(UserRequestService1.class).create();

        assertEquals(UserRequestService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The repeat is an hour: nothing at 59 minutes, a second start at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(UserRequestService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ping.destroy();
        // After destroy, another full hour passes with no start, so the repeat was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void postsOneNotificationPerMessageOpeningItsUrlOrTheApp() throws Exception {
        Backend backend = Host.startBackend();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Unlike UserRequestService1, this service needs a start command before it does its work.
        UserRequestService service = Robolectric.buildService(UserRequestService.class).create().startCommand(0, 1).get();

        assertTrue(Host.runUntil(() -> shadowOf(service).isStoppedBySelf()));
        backend.stop();
        // The backend's data holds two messages, giving two notifications.
        assertEquals(2, notifications.size());
        Notification url = notifications.getNotification(0);
        assertEquals("New in the store", url.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent reads the Intent wrapped inside the notification's PendingIntent.
        Intent opened = shadowOf(url.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.videocutter", opened.getDataString());
        // The second message has no URL, so its notification opens SplashActivity.
        Intent splash = shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }
}
