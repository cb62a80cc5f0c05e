package app.settings

import app.support.ConsentFormCallback
import app.support.ConsentManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Consent update for the settings tab: [onDone] runs once the consent information has been
 * refreshed (or the refresh failed), so the caller can re-read the privacy options status.
 */
fun ConsentManager.gatherConsent(androidIdHash: String?, hasTimeout: Boolean, onDone: () -> Unit) =
    gatherConsent(androidIdHash, hasTimeout, ConsentUpdateCallback(onDone))

/** Without a timeout ConsentCallbacks reports a finished update through onConsentFailed(null). */
class ConsentUpdateCallback(private val onDone: () -> Unit) : ConsentFormCallback {
    override fun onConsentFailed(formError: FormError?) {
        onDone()
    }

    override fun show() {
    }
}

/**
 * Closing the privacy options form needs no action here: a changed consent string reaches the
 * settings tab through its IABTCF_TCString preference listener.
 */
class ConsentFormDismissedListener : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
    }
}
