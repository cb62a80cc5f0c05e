/*
 * Handles a successful consent info update. On the first such call for a ConsentManager, it marks
 * consent as requested and cancels the manager's gather job. It then either shows the consent form
 * through UserMessagingPlatform or reports failure with a null error, depending on the lr flag.
 */
package app.support;


import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.analytics.EventReporter;

public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object once;
    public final Object listener;
    public final boolean lr;

    /**
     * Both fields are cast back to ConsentManager and ConsentFormCallback when used, so passing
     * other types ends in a ClassCastException.
     */
    public ConsentCallbacks(Object once, Object listener, boolean lr) {
        this.once = once;
        this.listener = listener;
        this.lr = lr;
    }

    public ConsentCallbacks(boolean lr, ConsentManager once, ConsentFormCallback listener) {
        this.lr = lr;
        this.once = once;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        final ConsentManager manager = (ConsentManager) this.once;
        // Once the flag is set, later calls return here and have no effect.
        if (manager.consentRequested) return;

        manager.consentRequested = true;
        if (manager.gatherJob != null) {
            manager.gatherJob.cancel(null);
        }

        final ConsentFormCallback callback = (ConsentFormCallback) this.listener;
        if (this.lr) {
            EventReporter.logEvent2("DT_Gdpr_show", null);

            KvStore.putValue(Boolean.TRUE, "SHOW_GDPR_DIALOG");
            callback.show();

            // Class id 0 makes the dismissal forward its error, which may be null, to
            // callback.onConsentFailed.
            ConsentFormDismissListener dismissListener = new ConsentFormDismissListener(callback, 0);
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity, dismissListener);
        } else {
            callback.onConsentFailed(null);
        }
    }
}
