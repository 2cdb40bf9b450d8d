/*
 * addTestDevice registers nothing here, unlike the SDK's version.
 */
package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSettings (not reachable here).
 */
public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
