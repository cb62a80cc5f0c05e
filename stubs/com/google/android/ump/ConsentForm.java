/*
 * Stand-in for the User Messaging Platform's consent form (com.google.android.ump; the SDK is not served by the
 * registry): only the dismissal callback the app implements. See UserMessagingPlatform.java in this package.
 */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form was dismissed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
