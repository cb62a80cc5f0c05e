/*
 * Single-use capture callback. Once its preceding capture completes, it applies the given AF and
 * AE metering regions to the preview builder and fires one AF trigger-start capture on the stored
 * session. It then launches ResetFocusCoroutine in the activity's lifecycle scope to return the
 * trigger to idle afterwards.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Once the capture completes, sets the AF/AE regions, triggers AF, then schedules a focus reset.
 */
class MeteringCaptureCallback(
    private val requestBuilder: CaptureRequest.Builder,
    private val afRegions: Array<MeteringRectangle>,
    private val aeRegions: Array<MeteringRectangle>,
    private val session: CameraCaptureSession,
    private val controller: Camera2BaseActivity,
    private val handler: Handler
) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions)
        requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions)
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 1)
        requestBuilder.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_START
        )
        val req = requestBuilder.build()
        // Uses the constructor's session, not the callback's parameter. It sends a single capture
        // rather than a repeating request, so the trigger start is issued once.
        this.session.capture(req, controller.captureCallback, handler)
        controller.lifecycleScope.launch {
            ResetFocusCoroutine(controller).run()
        }
    }
}
