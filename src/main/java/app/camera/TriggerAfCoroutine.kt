/*
 * Starts an autofocus run for a still capture. It first waits while the focus indicator is
 * visible. It then sets continuous-picture autofocus, fires the autofocus trigger, reapplies any
 * crop region and sends one capture. Setting focusMode to 1 hands the results to
 * AfAeCaptureCallback.
 */
package app.camera

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.View
import app.helpers.Checks
import com.easy.all.language.translate.ui.camera.CamTransActivity
import kotlinx.coroutines.delay

suspend fun triggerAfCoroutine(controller: Camera2BaseActivity) {
    // Wait until the focus indicator is hidden before starting autofocus
    while ((controller as CamTransActivity).binding!!.vFocus.visibility == View.VISIBLE) {
        // Polls every 300 ms with no timeout. The cast fails if the controller is not a
        // CamTransActivity.
        delay(300)
    }
    try {
        controller.previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
        )
        controller.previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_START
        )

        if (controller.cropRegion != null) {
            controller.previewRequestBuilder!!.set(
                CaptureRequest.SCALER_CROP_REGION,
                controller.cropRegion
            )
        }

        // Set before the capture so that its first results already reach the autofocus-lock
        // branch.
        controller.focusMode = 1
        controller.captureSession?.let {
            Checks.checkSequenceId(
                it.capture(
                    controller.previewRequestBuilder!!.build(),
                    controller.captureCallback, controller.backgroundHandler
                )
            )
        }
    } catch (throwable2: Throwable) {
        throwable2.printStackTrace()
    }
}
