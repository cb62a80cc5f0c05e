package app.settings

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** Reads the stored TCF consent string, empty when none was saved. */
class PrefsReadSuspend(private val preferences: SharedPreferences) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        preferences.getString("IABTCF_TCString", "") ?: ""
}

typealias PrefsReadSuspend2 = PrefsReadSuspend
