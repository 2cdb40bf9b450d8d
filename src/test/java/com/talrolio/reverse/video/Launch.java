/*
 * Starts the backend, sets up the device's permission and id, and shows the launcher activity. It
 * then runs 100 rounds. Each round creates every service started since the last round and runs its
 * start command, switches to a newly started activity if there is one, and steps the host. A step
 * is 100 ms of looper time, so the rounds cover ten seconds. At the end it prints the promoted
 * apps that SettingService stored, every posted notification and the backend's download count for
 * this package.
 */
package com.talrolio.reverse.video;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrolio.reverse.video.exit.services.Common;
import com.talrolio.reverse.video.exit.services.CommonAllApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The app's start under Robolectric (README's run command, not a test): starts the backend
 * stand-in, launches the manifest's launcher activity, creates the activities and services that
 * the app starts, runs its looper and clock for ten seconds, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Backend backend = Host.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // The device's part: the user granted the phone-state permission, and the device has an id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("device-1");
        ActivityController<? extends Activity> screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int step = 0; step < 100; step++) {
            Intent intent;
            // Drains every pending start in a round, because a service may start another, as
            // UserRequestService1 starts UserRequestService.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                System.out.println("service started: " + intent.getComponent().getShortClassName());
                // Each started intent gets a fresh service instance; startCommand passes flags 0
                // and startId 1.
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                        .create().startCommand(0, 1);
            }
            // At most one activity switch per round; a second start waits for the next round.
            if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                // A screen that finished itself is destroyed; otherwise it is only stopped and
                // stays behind, like a back-stack entry.
                if (screen.get().isFinishing()) {
                    screen.pause().stop().destroy();
                } else {
                    screen.pause().stop();
                }
                screen = show(intent);
            }
            Host.step();
        }
        // Reads the static list, which holds whatever the services loaded during the rounds.
        System.out.println("promoted apps loaded: " + Common.commonAllAppsArrayList.size());
        for (CommonAllApp commonAllApp : Common.commonAllAppsArrayList) {
            System.out.println("  " + commonAllApp.getAppName() + " (" + commonAllApp.getPackageName() + ")");
        }
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        System.out.println("backend counted downloads of " + app.getPackageName() + ": " + backend.downloads(app.getPackageName()));
        backend.stop();
    }

    /**
     * setup drives the activity through create, start, resume and visible. One step follows so
     * that posted work has run before the texts are printed.
     */
    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Host.step();
        print(controller.get());
        return controller;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    /**
     * Depth-first walk that skips invisible views and their whole subtree. It collects every
     * non-empty TextView text in drawing-tree order.
     */
    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
