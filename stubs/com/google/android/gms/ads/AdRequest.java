/*
 * The Builder drops test device IDs, so built requests carry nothing.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads isn't served here): a plain
 * request; the stand-in ads serve the same placeholder whatever it holds.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
