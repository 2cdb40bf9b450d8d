/*
 * Keeps an hourly timer on the main thread that starts UserRequestService, so notifications are
 * fetched once on creation and then every hour while this service lives.
 */
package com.talrolio.reverse.video.exit.services;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

@SuppressLint("Registered")
public class UserRequestService1 extends Service {


    /**
     * Pings since this instance was created; used only for the log.
     */
    int pingCount = 0;
    Handler handler;

    private void ping() {

        try {
            pingCount++;
            Log.e("Counter ", pingCount + "");
            startService(new Intent(getApplicationContext(), UserRequestService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reschedules even if startService threw, so one failure doesn't end the chain.
        scheduleNext();
    }

    private void scheduleNext() {
        // AlarmManager.INTERVAL_HOUR is an hour in milliseconds, and this Handler uses it only as
        // a delay; the chain pauses when the process dies.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ping();
            }
        }, AlarmManager.INTERVAL_HOUR);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it is bound to the main looper; it must exist before ping
        // schedules on it.
        handler = new Handler();
        ping();
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        // Removing every callback ends the hourly chain; otherwise ping would keep firing after
        // this service is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        stopSelf();
    }
}
