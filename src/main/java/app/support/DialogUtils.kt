package app.support

import androidx.fragment.app.FragmentActivity

object DialogUtils {
    /**
     * The offline prompt before a picked image is translated, as the camera's shutter shows it
     * (PromoController.showWithFallback): [directFallback] (both offline models ready) or a network
     * runs [onConfirm] at once; otherwise the offline dialog decides between [onConfirm] and
     * [onCancel].
     */
    fun showDialog(
        activity: FragmentActivity,
        directFallback: Boolean,
        onCancel: (() -> Any?)? = null,
        onConfirm: () -> Any?
    ) = PromoController.showWithFallback(
        activity,
        directFallback,
        onDenied = onCancel?.let { cancel -> { cancel(); Unit } },
        onGranted = { onConfirm() }
    )
}
