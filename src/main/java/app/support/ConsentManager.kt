package app.support

import android.app.Activity
import app.callbacks.ConsentErrorCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConsentManager(@JvmField val activity: Activity) {
    val consentInformation: ConsentInformation? =
        UserMessagingPlatform.getConsentInformation(activity)

    @JvmField
    var gatherJob: Job? = null

    /** Guard to prevent late callback after timeout fires. */
    @JvmField
    var consentRequested = false

    /** Set when the owning screen is destroyed. */
    var released = false

    /**
     * Requests a consent info update through the User Messaging Platform.
     *
     * @param androidIdHash hashed test device id that enables EEA debug geography, or null
     * @param hasTimeout whether to start a 2 second timeout that reports to [listener]
     * @param listener callback for consent results
     */
    fun gatherConsent(androidIdHash: String?, hasTimeout: Boolean, listener: ConsentFormCallback) {
        val builder = ConsentRequestParameters.Builder()
        // Debug geography and the test device id apply only for a non-empty hash; null or empty
        // sends a plain request.
        if (!androidIdHash.isNullOrEmpty()) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(androidIdHash)
                .build()
            builder.setConsentDebugSettings(debugSettings)
        }
        val requestParams = builder.build()

        // The timeout runs in a fresh MainScope that is not tied to the activity; gatherJob keeps
        // its handle.
        if (hasTimeout) {
            gatherJob = MainScope().launch {
                ConsentTimeoutTask(this@ConsentManager, listener).run()
            }
        }

        // With null consentInformation no request is made, so only the timeout, when enabled,
        // reaches the listener.
        consentInformation?.requestConsentInfoUpdate(
            activity,
            requestParams,
            ConsentCallbacks(hasTimeout, this, listener),
            ConsentErrorCallback(5, this, listener)
        )
    }
}
