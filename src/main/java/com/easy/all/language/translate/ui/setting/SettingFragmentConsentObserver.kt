/*
 * Creates a ConsentReader over the preferences when the owner is created. Unregisters
 * consentListener from those preferences when the owner is destroyed.
 */
package com.easy.all.language.translate.ui.setting

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import consent.ConsentReader

class SettingFragmentConsentObserver(
    val prefs: SharedPreferences,
    val consentListener: SharedPreferences.OnSharedPreferenceChangeListener
):DefaultLifecycleObserver {
    /**
     * This is the preference key that the IAB Transparency and Consent Framework uses for the TC
     * string.
     */
    val consentKey = "IABTCF_TCString"
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The reader is created and not kept
        ConsentReader(prefs, consentKey, null)
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // The listener is unregistered here but never registered by this class.
        prefs.unregisterOnSharedPreferenceChangeListener(consentListener)
    }
}
