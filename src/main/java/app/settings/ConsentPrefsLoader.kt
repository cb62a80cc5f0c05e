/*
 * A suspend function that runs PrefsReadSuspend over the given preferences on the IO dispatcher
 * and discards its result.
 */
package app.settings

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentPrefsLoader(
    private val preferences: SharedPreferences
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO, PrefsReadSuspend(preferences))
    }

}
