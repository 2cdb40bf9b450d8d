/*
 * Static shared state for the app: canvas size, a Uri, string keys that start empty, a developer
 * page link and several bitmap slots, with no synchronisation around any of them. It also has
 * helpers that estimate text length and open store pages through ACTION_VIEW intents.
 */
package com.talrolio.reverse.video.exit.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CommonUtilities {


    public static int canvasWidth;
    public static int canvasHeight;
    public static Uri CM = null;


    public static String AM_REWARDED = "";
    public static String AM_BANNER_ON_HOME = "";
    public static String AM_INTERSTITIAL = "";


    public static String BG_Native_KEY = "";
    public static String BG_BANNER_ON_HOME = "";
    public static String BG_Interstitial_KEY = "";
    public static String BG_Interstitial_KEY1 = "";


    public static String TestDeviceID = "" ;
    public static String TestDeviceFB = "";


    static String developerPageUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";

    public static Bitmap FinalBitmap=null;
    public static Bitmap BlurBitmap=null;
    public static Bitmap BlurBitmapTemp=null;
    public static Bitmap Orizanal=null;
    public static Bitmap mBitmapBrush=null;

    /**
     * Counts each char from 1 to 126 as half a unit and any other char, including 0 and 127, as
     * one, then rounds half up. For example "abc" gives 1.5, which rounds to 2, and "ab" plus one
     * non-ASCII char gives 2. An empty sequence gives 0.
     */
    public static long calculateLength(CharSequence s)
    {
        double len = 0;
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            if (ch > 0 && ch < 127)
            {
                len += 0.5;
            }
            else
            {
                len++;
            }
        }
        return Math.round(len);
    }


    /**
     * Nothing here catches ActivityNotFoundException, so if no app handles the link the exception
     * reaches the caller.
     */
    public static void moreApps(Activity activity) {
        activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageUrl)));
    }

    public static void ratingDialog(Activity activity) {
        activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
