/*
 * A lifecycle observer that unregisters a SharedPreferences change listener when its owner is
 * destroyed. Kind 0 expects a ConsentChangeListener, as registered by ConsentFragment; any other
 * kind unregisters the listener as given.
 */
package app.settings

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.listeners.ReadPreferencesCoroutine

class PrefListenerObserver(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
    private val kind: Int,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The coroutine blocks are only created here, not started
        when (kind) {
            0 -> ConsentPrefsLoader(preferences)
            else -> ReadPreferencesCoroutine(preferences)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            // If a kind-0 observer is given any other listener type, this cast throws
            // ClassCastException.
            0 -> preferences.unregisterOnSharedPreferenceChangeListener(listener as ConsentChangeListener)
            else -> preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
