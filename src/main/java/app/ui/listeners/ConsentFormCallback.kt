/*
 * Handles consent form callbacks for the start screen: show clears the activity's retry flag, and
 * onConsentFailed decides whether to proceed at once or first open the privacy options form.
 * onConsentFailed does nothing once the activity is destroyed, finishing or already initialised.
 */
package app.ui.listeners

import app.analytics.EventReporter
import app.support.ConsentFormDismissListener
import app.support.ConsentFormCallback as ConsentFormListener
import app.support.KvStore
import com.easy.all.language.translate.ui.start.StartActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

internal class ConsentFormCallback(private val activity: StartActivity) : ConsentFormListener {

    override fun show() {
        activity.retryConsent = false
    }

    override fun onConsentFailed(formError: FormError?) {
        if (!activity.isDestroyed && !activity.isFinishing && !activity.initReady) {
            if (formError != null) {
                formError.errorCode
                formError.message
                activity.onReadyToProceed(false)
                return
            }
            // A null consentInformation counts as unable to request ads, so the code falls through
            // to the privacy options check.
            val informationCheckCanRequestAds = activity.consentManager.consentInformation?.canRequestAds() ?: false
            if (informationCheckCanRequestAds) {
                activity.onReadyToProceed(false)
                return
            }

            val status = activity.consentManager.consentInformation?.privacyOptionsRequirementStatus
            val requiredStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            val statusRequired = status == requiredStatus

            if (statusRequired) {
                EventReporter.logEvent("DT_Gdpr_show", null)
                KvStore.putValue(true, "SHOW_GDPR_DIALOG")
                // This branch does not call onReadyToProceed itself; the flag stored just before
                // records that the privacy dialog was shown.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentFormDismissListener(activity, 1))
            } else {
                activity.onReadyToProceed(false)
            }
        }
    }
}
