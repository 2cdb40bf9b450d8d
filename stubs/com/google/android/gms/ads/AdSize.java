/*
 * Only SMART_BANNER exists, with no width or height.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (play-services-ads isn't served here): only the size
 * that the app asks for.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
