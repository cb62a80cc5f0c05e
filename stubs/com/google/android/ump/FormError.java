/*
 * Stand-in for the User Messaging Platform's form error (com.google.android.ump; the SDK is not served by the
 * registry). See UserMessagingPlatform.java in this package.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
