/*
 * Wraps a private SharedPreferences file that holds one string flag. The "" default is how callers
 * tell a never-stored flag from a stored one, and SplashActivityTest stores "false" after the
 * first online launch.
 */
package com.talrolio.reverse.video.exit.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags. getIsFirstTimeLoading returns "" until a value is stored.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "AppPrefs";
    private static final String IS_FIRST_TIME_LOADING = "isFirstTimeLoading";
    private SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getIsFirstTimeLoading() {
        return preferences.getString(IS_FIRST_TIME_LOADING, "");
    }

    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        // apply updates the in-memory copy at once and writes to disk later, so a new AppPrefs
        // read straight after sees the value.
        preferences.edit().putString(IS_FIRST_TIME_LOADING, isFirstTimeLoading).apply();
    }
}
