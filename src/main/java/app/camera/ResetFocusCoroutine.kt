/*
 * One second after a focus tap, puts the preview back to normal. If the activity still exists, it
 * resets focusMode, sets the AF trigger to idle, reapplies flash settings and restarts the
 * repeating preview request. It then hides the vFocus and vLight indicator views. It is launched
 * by MeteringCaptureCallback.
 */
package app.camera

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.View
import com.easy.all.language.translate.ui.camera.CamTransActivity
import kotlinx.coroutines.delay

/**
 * Suspend: reset the AF trigger after a short delay and hide the focus indicators.
 */
class ResetFocusCoroutine(private val controller: Camera2BaseActivity) {
    suspend fun run() {
        delay(1000)
        if (controller.isActivityGone) return
        controller.focusMode = 0
        val builder = controller.previewRequestBuilder
        if (builder != null) {
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE)
            controller.applyFlashToRequest(controller.previewRequestBuilder)
            try {
                val session = controller.captureSession
                if (session != null) {
                    // A repeating request keeps the idle trigger in every later preview frame.
                    // Errors from a closed session are printed, and the indicators are still
                    // hidden.
                    session.setRepeatingRequest(
                        builder.build(),
                        controller.captureCallback,
                        controller.backgroundHandler)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        (controller as CamTransActivity).getBinding().vFocus.setVisibility(View.GONE)
        (controller as CamTransActivity).getBinding().vLight.setVisibility(View.GONE)
    }
}
