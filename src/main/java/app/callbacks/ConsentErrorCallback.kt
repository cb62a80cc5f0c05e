package app.callbacks

import app.support.ConsentFormCallback
import app.support.ConsentManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** Kind 5: a failed consent info update reports once to [listener], like the timeout does. */
class ConsentErrorCallback(
    private val kind: Int,
    private val manager: ConsentManager,
    private val listener: ConsentFormCallback,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        if (manager.consentRequested) return
        manager.consentRequested = true
        manager.gatherJob?.cancel(null)
        listener.onConsentFailed(formError)
    }
}
