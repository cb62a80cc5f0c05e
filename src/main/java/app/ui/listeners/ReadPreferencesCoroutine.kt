/*
 * Reads the stored consent string on the IO dispatcher and drops the result; readPreferenceString
 * delegates to readConsentString, and ReadPreferencesCoroutine aliases ConsentPrefsLoader.
 */
package app.ui.listeners

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun readPreferences(preferences: SharedPreferences) {
    withContext(Dispatchers.IO) { readPreferenceString(preferences) }
}

internal fun readPreferenceString(preferences: SharedPreferences): String = readConsentString(preferences)

typealias ReadPreferencesCoroutine = app.settings.ConsentPrefsLoader
