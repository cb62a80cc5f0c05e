/*
 * Reads a consent string from the preferences on the IO dispatcher via PrefsReadSuspend2 and
 * decodes it with TCString. It maps the decoded result to one Firebase Analytics consent status,
 * applies that status to analytics storage, ad storage, ad user data and ad personalization, and
 * then logs it as the DT_Gdpr_result event.
 */
package app.settings

import android.content.SharedPreferences
import app.analytics.EventReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.iabtcf.decoder.TCString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GdprResultSaver(
    private val fragment: ConsentFragment,
    private val preferences: SharedPreferences
) : suspend (CoroutineScope) -> Unit {
    /** The trailing continuation slot is unused. */
    constructor(fragment: ConsentFragment, preferences: SharedPreferences, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
        this(fragment, preferences)

    override suspend fun invoke(scope: CoroutineScope) {
        val gdprStatus = withContext(Dispatchers.IO, PrefsReadSuspend2(preferences))
        // An empty value returns here, so neither consent is set nor the event logged.
        if (gdprStatus == "") return
        // The consent string is decoded again for every check
        val purposeConsents = TCString.decode(gdprStatus).purposesConsent.contains(1)
        val performanceConsent = TCString.decode(gdprStatus).vendorConsent.contains(755)
        TCString.decode(gdprStatus).vendorLegitimateInterest.contains(755)
        // GRANTED requires both checks: purpose 1 must be in the purpose consents and vendor 755
        // in the vendor consents. If either is absent, all four types get DENIED.
        val isGdprApplies = purposeConsents && performanceConsent
        val consentStatus =
            if (isGdprApplies) ConsentStatus.GRANTED else ConsentStatus.DENIED
        consentStatus.toString()
        // With no activity or application context, setConsent is skipped, but the event below is
        // still logged.
        fragment.activity?.let {
            it.applicationContext?.let {
                FirebaseAnalytics.getInstance(it).setConsent(
                    mapOf(
                        ConsentType.ANALYTICS_STORAGE to consentStatus,
                        ConsentType.AD_STORAGE to consentStatus,
                        ConsentType.AD_USER_DATA to consentStatus,
                        ConsentType.AD_PERSONALIZATION to consentStatus,
                    )
                )
            }
        }
        EventReporter.logEventWithArg("DT_Gdpr_result", consentStatus.toString())
    }

}
