package app.settings

import androidx.fragment.app.FragmentActivity
import app.binding.FragmentConsentBinding

/**
 * The notification prompt's callbacks for the "stay" switch. Kind 0 (submitted: notifications are
 * on now) turns the switch on as a click would; kind 1 (dismissed) shows the stored state again.
 */
class RatingAction(
    private val activity: FragmentActivity,
    private val fragment: ConsentFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || fragment.view == null) return
        when (kind) {
            0 -> {
                val binding = fragment.binding as FragmentConsentBinding
                if (!binding.switchStay.isChecked) {
                    SettingsClickHandler(fragment, 6).invoke(binding.switchStay)
                }
            }
            else -> fragment.restoreSwitchState()
        }
    }
}
