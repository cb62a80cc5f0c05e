package app.settings

import android.content.SharedPreferences
import androidx.lifecycle.C_2
import androidx.lifecycle.e_2
import app.ui.listeners.ReadPreferencesCoroutine

/**
 * Lifecycle observer holding one preference listener, so it can unregister that listener in
 * onDestroy once its owner is destroyed.
 */
class PrefListenerObserver(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
    private val kind: Int,
) : e_2 {

    override fun b(owner: C_2) {
        // The coroutine blocks are only created here, not started
        when (kind) {
            0 -> ConsentPrefsLoader(preferences)
            else -> ReadPreferencesCoroutine(preferences)
        }
    }

    override fun onDestroy(owner: C_2) {
        when (kind) {
            // The listener must be a ConsentChangeListener, or this cast throws
            // ClassCastException.
            0 -> preferences.unregisterOnSharedPreferenceChangeListener(listener as ConsentChangeListener)
            else -> preferences.unregisterOnSharedPreferenceChangeListener(listener as ConsentChangeListener)
        }
    }
}
