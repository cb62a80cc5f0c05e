/*
 * Serves one of four sliders, picked by type. Types 0 (rate) and 1 (pitch) store progress / 100 in
 * KvStore, type 2 sets the system volume, and any other type passes the value to
 * FloatSettingsDialog as opacity. The owner is cast to the dialog that matches the type, so a
 * mismatched owner throws ClassCastException on the first change.
 */
package app.dialog3

import android.media.AudioManager
import android.widget.SeekBar
import app.analytics.EventReporter
import app.util3.AppHelper as ContextHolder
import app.dialog2.BindingBottomSheetFragment
import app.floating.FloatSettingsDialog
import app.support.KvStore

class SeekSettingsListener(
    private val owner: BindingBottomSheetFragment<*>,
    private val type: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (type) {
            0 -> {
                val dialog = owner as ConverSettingsDialog
                // Progress 125 stores 1.25. The label then re-reads the stored float, so it shows
                // what KvStore actually holds.
                KvStore.putValue(progress / 100.0F, "RXTGRXihnf")
                dialog.binding.rateVal.setText(KvStore.getFloat("RXTGRXihnf", 1.0F).toString())
            }
            1 -> {
                val dialog = owner as ConverSettingsDialog
                KvStore.putValue(progress / 100.0F, "zxMsxkypSj")
                dialog.binding.pitchVal.setText(KvStore.getFloat("zxMsxkypSj", 1.0F).toString())
            }
            2 -> {
                val audioManager = ContextHolder.getAppContext().getSystemService("audio") as AudioManager
                try {
                    // Progress is a raw stream step, because the bar's max was set to the stream
                    // maximum. A SecurityException is swallowed, and the label is updated anyway.
                    audioManager.setStreamVolume(3, progress, 16)
                } catch (e: SecurityException) {
                    // the system may refuse the volume change
                }
                (owner as ConverSettingsDialog).binding.volVal.setText(progress.toString())
            }
            else -> {
                (owner as FloatSettingsDialog).setOpacity(progress, true)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Analytics are logged once per drag, when the touch ends, not on every progress change.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (type) {
            0 -> EventReporter.logEvent2("DT_Conver_trans_settings_rate", null)
            1 -> EventReporter.logEvent2("DT_Conver_trans_settings_pitch", null)
            2 -> EventReporter.logEvent2("DT_Conver_trans_settings_vol", null)
            else -> EventReporter.logEvent2("ET_float_settings_opacity", null)
        }
    }
}
