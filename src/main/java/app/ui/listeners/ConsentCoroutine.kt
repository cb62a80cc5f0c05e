/*
 * Reads the saved TCF consent string off the main thread, decodes it and applies one
 * granted-or-denied status to all four Firebase Analytics consent types, then logs that status as
 * an event. An empty or missing string skips everything, so no consent is set and no event is
 * logged. ConsentCoroutine wraps the same work as a suspend function object that takes a scope.
 */
package app.ui.listeners

import android.content.SharedPreferences
import app.analytics.EventReporter
import com.easy.all.language.translate.ui.start.StartActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.iabtcf.decoder.TCString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.consent(activity: StartActivity, preferences: SharedPreferences) {
    // Only the preference read runs on the IO dispatcher; decoding, the Firebase call and the
    // event run on the caller's dispatcher.
    withContext(Dispatchers.IO) { readConsentString(preferences) }.takeIf { it.isNotEmpty() }?.let { readValue ->
        val isAgreeMode = TCString.decode(readValue).purposesConsent.contains(1)
        val isAgreeFp = TCString.decode(readValue).vendorConsent.contains(755)
        val isAgreeAgree = TCString.decode(readValue).vendorLegitimateInterest.contains(755)
        val isAgree = isAgreeMode && isAgreeFp
        // Consent is granted only when both checks pass.
        val status = if (isAgree) ConsentStatus.GRANTED else ConsentStatus.DENIED
        status.toString()
        FirebaseAnalytics.getInstance(activity.applicationContext).setConsent(
            mapOf(
                ConsentType.ANALYTICS_STORAGE to status,
                ConsentType.AD_STORAGE to status,
                ConsentType.AD_USER_DATA to status,
                ConsentType.AD_PERSONALIZATION to status
            )
        )
        EventReporter.logEventWithArg("DT_Gdpr_result", status.toString())
    }
}

/** The stored TCF consent string, empty when none was saved. */
internal fun readConsentString(preferences: SharedPreferences): String =
    preferences.getString("IABTCF_TCString", "") ?: ""

/** Runs [consent] for [activity] as a launchable block; the continuation slot is unused. */
class ConsentCoroutine(
    private val activity: StartActivity,
    private val preferences: SharedPreferences,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.consent(activity, preferences)
}
