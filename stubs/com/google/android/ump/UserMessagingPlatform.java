/*
 * Stand-in for the User Messaging Platform (consent, com.google.android.ump; the SDK is not served by the registry).
 * There is no consent server here: an update request finds consent required only when the request's debug settings
 * ask for the EEA geography, and not required otherwise. The consent form has no screen: loading and showing it
 * counts as the user answering it, so consent becomes obtained and the form is dismissed without an error. The
 * privacy options form likewise dismisses at once when it is required, and reports an error when it is not. The
 * state is kept in the app's SharedPreferences "ump_stand_in", so it survives a restart; no IABTCF_* keys are written.
 * Callbacks arrive on the main thread. Only the members the app calls.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_PRIVACY_OPTIONS = "privacy_options";

    static final int STATUS_UNKNOWN = 0;
    static final int STATUS_NOT_REQUIRED = 1;
    static final int STATUS_REQUIRED = 2;
    static final int STATUS_OBTAINED = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new Info(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        SharedPreferences prefs = prefs(activity);
        if (prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_REQUIRED) {
            prefs.edit().putInt(KEY_STATUS, STATUS_OBTAINED).apply();
        }
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean required = prefs(activity).getInt(KEY_PRIVACY_OPTIONS, STATUS_UNKNOWN) == STATUS_REQUIRED;
        FormError error = required ? null : new FormError(3, "Privacy options form is not required.");
        MAIN.post(() -> listener.onConsentFormDismissed(error));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static final class Info implements ConsentInformation {
        private final Context context;

        Info(Context context) {
            this.context = context;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            boolean eea = params != null && params.debugSettings != null
                    && params.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            SharedPreferences prefs = prefs(context);
            int status = prefs.getInt(KEY_STATUS, STATUS_UNKNOWN);
            if (eea) {
                if (status != STATUS_OBTAINED) {
                    status = STATUS_REQUIRED;
                }
            } else {
                status = STATUS_NOT_REQUIRED;
            }
            prefs.edit()
                    .putInt(KEY_STATUS, status)
                    .putInt(KEY_PRIVACY_OPTIONS, eea ? STATUS_REQUIRED : STATUS_NOT_REQUIRED)
                    .apply();
            MAIN.post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            int status = prefs(context).getInt(KEY_STATUS, STATUS_UNKNOWN);
            return status == STATUS_OBTAINED || status == STATUS_NOT_REQUIRED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            switch (prefs(context).getInt(KEY_PRIVACY_OPTIONS, STATUS_UNKNOWN)) {
                case STATUS_REQUIRED:
                    return PrivacyOptionsRequirementStatus.REQUIRED;
                case STATUS_NOT_REQUIRED:
                    return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                default:
                    return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
        }
    }
}
