/*
 * sdkInitialize ignores its Context, whereas Facebook's SDK uses it to start up.
 */
package com.facebook;

import android.content.Context;

/**
 * Stand-in for Facebook's SDK (its services aren't reachable here): nothing to set up.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
