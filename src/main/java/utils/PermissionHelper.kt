package utils

import androidx.fragment.app.FragmentActivity
import app.support.PromoController

/**
 * The conversation screen's way into voice input, the same as the chat bot's: [onGranted] runs
 * when there is a network or [directFallback] is set, otherwise after the offline dialog. The
 * voice dialog then asks for the microphone itself. [silent] is not read.
 */
object PermissionHelper {
    fun checkMicrophonePermissionAndRun(activity: FragmentActivity, directFallback: Boolean, silent: Boolean, onGranted: () -> Unit) =
        PromoController.showWithFallback(activity, directFallback, onGranted = onGranted)
}
