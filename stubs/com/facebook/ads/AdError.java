/* Stand-in for Meta Audience Network: AdError (see FBStandIn). */
package com.facebook.ads;

/**
 * Carries an error code and message, both fixed at construction.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
