/*
 * Bottom sheet with a close button, an optional offline-mode row and a retry button that checks
 * connectivity. With showOffline set, the row appears once models for both languages are
 * downloaded, and its switch follows LanguageModels.userFeatureEnabled. Tapping the row opens the
 * offline settings screen. Retry dismisses at once if the switch is on or the device is online;
 * otherwise it spins a loading icon, waits two seconds and checks again. rotationAnimator is the
 * shared state, cancelled by both dismiss paths.
 */
package app.dialog3

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import app.listener.DismissListener
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter
import app.anim.cancelAnimator
import app.binding.OfflineDialogBinding
import app.dialog2.BindingBottomSheetFragment
import app.language.LanguageModels
import app.language.LanguageSettings
import app.support.PromoController
import app.view.bindClick
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OfflineTranslateDialog : BindingBottomSheetFragment<OfflineDialogBinding>() {
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Read only in setupViews, so it must be set before the view is built; offline is an alias for
     * the same field.
     */
    var showOffline = false
    var offline: Boolean
        get() = showOffline
        set(value) { showOffline = value }
    /** Told when the dialog closes (PromoController's online check). */
    var callback: DismissListener?
        get() = dismissListener
        set(value) { dismissListener = value }
    /**
     * Captured from LanguageSettings at construction and used only to check that both offline
     * models are downloaded.
     */
    var fromLanguage = LanguageSettings.getSourceLanguage()
    var toLanguage = LanguageSettings.getTargetLanguage()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding = OfflineDialogBinding.inflate(inflater, null, false)

    override fun setupViews() {
        bindClick({
            dismissAllowingStateLoss()
        }, binding.ivClose)

        // When models are missing for either side, llOffline keeps its inflated visibility.
        if (!showOffline) {
            binding.llOffline.visibility = View.GONE
        } else {

            if (LanguageModels.isDownloaded(fromLanguage) && LanguageModels.isDownloaded(toLanguage)) {
                binding.llOffline.visibility = View.VISIBLE
            }

            LanguageModels.userFeatureEnabled.observe(this) {
                binding.swOffline.isChecked = it
            }
            bindClick({
                activity?.apply {
                    EventReporter.logEventWithArg("DT_offline_trans_settings", "network")
                    OfflineSettingActivity.startOfflineSettings(this, null)
                }
            }, binding.llOffline)
            binding.swOffline.setOnCheckedChangeListener { buttonView, isChecked ->

            }
        }

        // A checked switch counts as able to proceed without network, so the dialog closes without
        // a check.
        bindClick({
            if (binding.swOffline.isChecked) {
                dismissAllowingStateLoss()
            } else {
                if (PromoController.isOnline(context)) {
                    dismissAllowingStateLoss()
                } else {
                    binding.ivLoading.setImageResource(R.mipmap.ic_loading)
                    binding.ivLoading.setColorFilter(it.context.getColor(R.color.colorMain), PorterDuff.Mode.SRC_IN)
                    binding.tvTry.visibility = View.INVISIBLE
                    binding.tvStatus.setText(R.string.common_checking)

                    // One turn per 800 ms, linear and endless, until cancelled.
                    rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
                        duration = 800
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                    }
                    rotationAnimator?.start()

                    // Tied to the fragment's lifecycle; after the 2000 ms wait, about two and a
                    // half turns, it returns if the fragment was detached, then checks
                    // connectivity once more.
                    lifecycleScope.launch {
                        delay(2000)
                        if (isDetached) {
                            return@launch
                        }
                        if (PromoController.isOnline(context)) {
                            dismissAllowingStateLoss()
                        } else {
                            // Failure state: stop spinning, show retry again and switch to the
                            // warning icon, resetting rotation so the icon is not left at the
                            // angle where the spin stopped.
                            rotationAnimator?.cancelAnimator()
                            binding.tvTry.visibility = View.VISIBLE
                            binding.tvStatus.setText(R.string.common_no_network)
                            binding.ivLoading.setImageResource(R.drawable.ic_warning_red)
                            binding.ivLoading.clearColorFilter()
                            binding.ivLoading.rotation = 0f
                        }
                    }
                }
            }
        }, binding.tvTry)
    }

    override fun loadContent() {

    }

    /**
     * Cancelling here as well as in onDismiss stops the endless animator whether the dialog closes
     * through this method or through onDismiss.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        rotationAnimator?.cancelAnimator()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rotationAnimator?.cancelAnimator()
    }
}
