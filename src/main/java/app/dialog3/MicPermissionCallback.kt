package app.dialog3

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The microphone request of VoiceInputDialogFragment.startListening: once granted, the dialog is
 * shown and listening starts, as when the permission was already there; when denied the caller is
 * told the input was cancelled.
 */
class MicPermissionCallback(
    private val fragment: VoiceInputDialogFragment,
    private val activity: FragmentActivity
) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (!allGranted) return
        MainScope().launch {
            fragment.showSafely(activity.supportFragmentManager)
            fragment.speechRecognizer.startListening(fragment.recognizerIntent)
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        runCatching { fragment.speechRecognizer.destroy() }
        fragment.listener?.onCancel()
    }
}
