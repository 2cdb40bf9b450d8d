package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (not reachable here).
 */
public interface Ad {
}
