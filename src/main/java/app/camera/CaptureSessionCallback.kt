/*
 * Finishes preview setup once the capture session is configured. It enables auto autofocus and
 * applies flash settings. It then starts the repeating preview request and launches a delayed
 * center-focus coroutine on the activity's lifecycle scope. A configuration failure only shows a
 * toast.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import androidx.lifecycle.lifecycleScope
import app.support.ToastUtils
import com.easy.all.language.translate.R
import kotlinx.coroutines.launch

class CaptureSessionCallback(
    val controller: Camera2BaseActivity
) : CameraCaptureSession.StateCallback() {

    public override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // The camera may have been closed while the session was being configured, so that session
        // is dropped and never stored.
        if (controller.cameraDevice == null) {
            return
        }

        controller.captureSession = cameraCaptureSession
        try {
            controller.previewRequestBuilder!!.set(
                CaptureRequest.CONTROL_AF_MODE,
                CameraMetadata.CONTROL_AF_MODE_AUTO
            )
            controller.applyFlashToRequest(controller.previewRequestBuilder)

            // The built request is kept on the controller so that showPreviewFocus can restore the
            // same repeating preview later.
            controller.previewRequest = controller.previewRequestBuilder!!.build()
            controller.captureSession?.setRepeatingRequest(
                controller.previewRequest!!,
                controller.captureCallback, controller.backgroundHandler
            )

            // Launched after the repeating request so that focus is triggered on a running
            // preview.
            controller.lifecycleScope.launch {
                focusResetCoroutine(controller)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }



    public override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
        ToastUtils.showToast(controller, R.string.saving_image_failed)
    }
}
