/*
 * Runs a settings bottom sheet with three parts: rate and pitch sliders whose values are kept in
 * KvStore as floats, a volume slider for stream type 3 that talks to AudioManager directly, and
 * the screen_on switch. createBinding inflates the layout and throws if a required view is absent.
 * setupListeners then loads stored values into the widgets and only afterwards attaches the
 * listeners, so loading does not write anything back. SeekSettingsListener casts its owner back to
 * this class to refresh the value labels, and the last overrides answer the ad hooks of
 * AdBottomSheetFragment.
 */
package app.dialog3

import android.content.DialogInterface
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.binding.SheetBinding
import app.util3.AppHelper as ContextHolder
import app.dialog2.AdBottomSheetFragment
import app.handler.SwitchCheckedHandler
import app.view.ViewBinder as ViewLookup
import app.support.KvStore
import app.ui.DimenUtils
import androidx.viewbinding.ViewBinding
import com.easy.all.language.translate.R

class ConverSettingsDialog : AdBottomSheetFragment<SheetBinding>() {

    /**
     * Each lookup overwrites id first. When a lookup returns null, the nested ifs fall through
     * with id still naming that view, and the exception below reports it. convert_settings and
     * ret_val are only checked for presence and are not passed into SheetBinding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val v = inflater.inflate(R.layout.bottom_sheet, parent, false)
        var id = R.id.fl_banner
        val flBanner = ViewLookup.findChildViewById(id, v) as FrameLayout?
        if (flBanner != null) {
            val root = v as LinearLayout
            id = R.id.convert_settings
            if ((ViewLookup.findChildViewById(id, v) as LinearLayout?) != null) {
                id = R.id.pitch_seekbar
                val pitchSeekbar = ViewLookup.findChildViewById(id, v) as AppCompatSeekBar?
                if (pitchSeekbar != null) {
                    id = R.id.rate_seekbar
                    val rateSeekbar = ViewLookup.findChildViewById(id, v) as AppCompatSeekBar?
                    if (rateSeekbar != null) {
                        id = R.id.vol_seekbar
                        val volSeekbar = ViewLookup.findChildViewById(id, v) as AppCompatSeekBar?
                        if (volSeekbar != null) {
                            id = R.id.screen_on
                            val switchScreenOn = ViewLookup.findChildViewById(id, v) as SwitchCompat?
                            if (switchScreenOn != null) {
                                id = R.id.pitch_val
                                val tvPitchVal = ViewLookup.findChildViewById(id, v) as AppCompatTextView?
                                if (tvPitchVal != null) {
                                    id = R.id.rate_val
                                    val tvRateVal = ViewLookup.findChildViewById(id, v) as AppCompatTextView?
                                    if (tvRateVal != null) {
                                        id = R.id.ret_val
                                        if ((ViewLookup.findChildViewById(id, v) as AppCompatTextView?) != null) {
                                            id = R.id.title_text
                                            val tvVolVal = ViewLookup.findChildViewById(id, v) as AppCompatTextView?
                                            if (tvVolVal != null) {
                                                id = R.id.v_banner_line
                                                val vBannerLine = ViewLookup.findChildViewById(id, v) as View?
                                                if (vBannerLine != null) {
                                                    id = R.id.v_banner_line1
                                                    val vBannerLine1 = ViewLookup.findChildViewById(id, v) as View?
                                                    if (vBannerLine1 != null) {
                                                        id = R.id.v2
                                                        val v2 = ViewLookup.findChildViewById(id, v) as View?
                                                        if (v2 != null) {
                                                            // All twelve views passed here were found non-null
                                                            // above. The root is the inflated view itself, cast
                                                            // to LinearLayout.
                                                            val sheetBinding = SheetBinding(
                                                                root, flBanner, pitchSeekbar, rateSeekbar, volSeekbar,
                                                                switchScreenOn, tvPitchVal, tvRateVal, tvVolVal,
                                                                vBannerLine, vBannerLine1, v2
                                                            )
                                                            return sheetBinding
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the pitch bar was found but
        // the rate bar was not, id is still rate_seekbar.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {}

    override fun setupListeners() {
        // The stored state is applied before the listener is attached, so restoring it does not
        // fire SwitchCheckedHandler.
        binding.screenOn.setChecked(KvStore.getBoolean("LGJOFSkbJe", false))
        binding.screenOn.setOnCheckedChangeListener(SwitchCheckedHandler(this, 3))
        // Max must be set before progress, because a SeekBar clamps progress to its current max,
        // which defaults to 100. A stored rate of 1.5 becomes progress 150 and would otherwise be
        // cut to 100. The label shows the float itself, e.g. "1.5".
        binding.rateSeekbar.setMax(200)
        binding.rateSeekbar.setProgress(DimenUtils.roundToInt(KvStore.getFloat("RXTGRXihnf", 1.0F) * 100.0F))
        binding.rateVal.setText(KvStore.getFloat("RXTGRXihnf", 1.0F).toString())
        // Attached after setProgress so that onProgressChanged does not write the initial progress
        // back to KvStore.
        binding.rateSeekbar.setOnSeekBarChangeListener(SeekSettingsListener(this, 0))

        // Pitch uses the same scale and order as rate, under its own key, with listener type 1.
        binding.pitchSeekbar.setMax(200)
        binding.pitchSeekbar.setProgress(DimenUtils.roundToInt(KvStore.getFloat("zxMsxkypSj", 1.0F) * 100.0F))
        binding.pitchVal.setText(KvStore.getFloat("zxMsxkypSj", 1.0F).toString())
        binding.pitchSeekbar.setOnSeekBarChangeListener(SeekSettingsListener(this, 1))

        // The volume bar counts raw stream steps: its max is the stream's maximum volume, and its
        // progress is the current volume read from the system rather than from KvStore.
        binding.volSeekbar.setMax((ContextHolder.getAppContext().getSystemService("audio") as AudioManager).getStreamMaxVolume(3))
        val streamVolume = (ContextHolder.getAppContext().getSystemService("audio") as AudioManager).getStreamVolume(3)
        binding.volSeekbar.setProgress((ContextHolder.getAppContext().getSystemService("audio") as AudioManager).getStreamVolume(3))
        binding.volVal.setText(streamVolume.toString())
        binding.volSeekbar.setOnSeekBarChangeListener(SeekSettingsListener(this, 2))
    }

    /**
     * These overrides answer the ad hooks of AdBottomSheetFragment: the unit name, fl_banner as
     * container, and the two line views as spinner and fallback. useNativeAd returns false.
     */
    override fun getAdUnitId(): String = "Conver_settings_banner"
    override fun getAdContainer(): FrameLayout = binding.flBanner
    override fun getSpinnerView(): View = binding.vBannerLine
    override fun getFallbackView(): View = binding.vBannerLine1
    override fun useNativeAd(): Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
