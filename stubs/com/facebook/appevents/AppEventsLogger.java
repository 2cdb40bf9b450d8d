/*
 * activateApp sends no launch event here, unlike Facebook's.
 */
package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for Facebook's app-event logger (its services aren't reachable here): logs nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
