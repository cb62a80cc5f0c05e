package consent

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** Reads one consent preference ([key], e.g. the TCF string), empty when unset; [continuation] is unused. */
class ConsentReader(
    private val prefs: SharedPreferences,
    private val key: String,
    continuation: Any?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = prefs.getString(key, "") ?: ""
}
