/*
 * Unlike Facebook's AdError, this has no getErrorCode or getErrorMessage accessors.
 */
package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError (not reachable here).
 */
public class AdError {
    final int errorCode;
    final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
