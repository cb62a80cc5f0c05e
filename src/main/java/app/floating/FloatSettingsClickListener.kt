/*
 * Runs one of four actions on the owning FloatSettingsDialog, chosen by index. Index 0 restores
 * defaults, 1 and 2 pick text sizes 34 and 56, and any other index picks 46. Each action passes
 * needApply true.
 */
package app.floating

import android.view.View
import app.analytics.EventReporter

class FloatSettingsClickListener(
    private val owner: FloatSettingsDialog, 
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                EventReporter.logEvent2("ET_float_settings_reset", null)
                owner.applyTextSize(46, true)
                owner.setFloatSizeLevel(0, true)
                owner.setOpacity(50, true)
                // None of the setters above moves the slider, so it is reset to 50 here.
                owner.binding.seekBar.setProgress(50)
            }
            1 -> {
                EventReporter.logEvent2("ET_float_settings_size", null)
                owner.applyTextSize(34, true)
            }
            2 -> {
                EventReporter.logEvent2("ET_float_settings_size", null)
                owner.applyTextSize(56, true)
            }
            else -> {
                EventReporter.logEvent2("ET_float_settings_size", null)
                owner.applyTextSize(46, true)
            }
        }
    }
}
