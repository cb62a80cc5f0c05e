package app.settings

import android.content.SharedPreferences
import app.analytics.EventReporter
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GdprResultSaver(
    private val fragment: ConsentFragment,
    private val preferences: SharedPreferences
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gdprStatus = withContext(Dispatchers.IO, PrefsReadSuspend2(preferences))
        // An empty stored status stops here, so no consent is sent and no event is logged.
        if (gdprStatus == "") return
        // The consent string is decoded again for every check
        val purposeConsents = U7.b_2.d(gdprStatus).a().a(1)
        val performanceConsent = U7.b_2.d(gdprStatus).c().a(755)
        U7.b_2.d(gdprStatus).b().a(755)
        // Consent is granted only when both checks pass; if either is false, all four storage
        // types below are denied.
        val isGdprApplies = purposeConsents && performanceConsent
        val consentStatus =
            if (isGdprApplies) N5.a_2.GRANTED else N5.a_2.DENIED
        consentStatus.toString()
        fragment.activity?.let {
            it.applicationContext?.let {
                FirebaseAnalytics.getInstance(it).a(
                    mapOf(
                        N5.b_2.ANALYTICS_STORAGE to consentStatus,
                        N5.b_2.AD_STORAGE to consentStatus,
                        N5.b_2.AD_USER_DATA to consentStatus,
                        N5.b_2.AD_PERSONALIZATION to consentStatus,
                    )
                )
            }
        }
        // Logged even when there is no activity or application context and the analytics consent
        // update above was skipped.
        EventReporter.logEventWithArg("DT_Gdpr_result", consentStatus.toString())
    }

}
