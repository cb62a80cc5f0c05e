/*
 * Runs the stored callback, cast to SwitchAction, whenever the changed preference key is
 * IABTCF_TCString. Both kind branches do the same thing, so kind never changes the outcome, and
 * other keys are ignored.
 */
package app.settings

import android.content.SharedPreferences
import app.floating.SwitchAction

class ConsentChangeListener(private val kind: Int, private val callback: () -> Any?) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (kind) {
            0 -> {
                if (key == "IABTCF_TCString") {
                    (callback as SwitchAction).invoke()
                }
            }
            else -> {
                if (key == "IABTCF_TCString") {
                    (callback as SwitchAction).invoke()
                }
            }
        }
    }
}
