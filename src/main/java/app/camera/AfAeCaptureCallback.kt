/*
 * Drives a still-capture sequence from camera results, keyed on the controller's shared focusMode
 * field. Mode 1 feeds both partial and total results into handleAeAfState. Other nonzero modes
 * feed only total results. Mode 0 does not advance the sequence. The sequence moves from focusMode
 * 1 (waiting for autofocus) to 2 (precapture started) to 3 (waiting for precapture to end) to 4,
 * and calls controller.takePicture on entering 4. Step 1 is only entered after triggerAfCoroutine
 * sets focusMode to 1 and issues the autofocus trigger.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

class AfAeCaptureCallback(
    val controller: Camera2BaseActivity,
    val mode: Int
) : CameraCaptureSession.CaptureCallback() {

    public override fun onCaptureProgressed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        partialResult: CaptureResult
    ) {
        // Only mode 1 reacts to partial results, so the sequence can advance before the full
        // result arrives.
        when (mode) {
            1 -> handleAeAfState(partialResult)
            else -> {
                super.onCaptureProgressed(session, request, partialResult)
            }
        }
    }



    public override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        // Mode 0 reads values but never touches focusMode, so total results are ignored for the
        // sequence.
        when (mode) {
            0 -> {
                val tAG = controller.TAG
                controller.photoFile.toString()
            }
            else -> {
                handleAeAfState(result)
            }
        }
    }


    /**
     * focusMode values 0 and 4 have no branch, so results arriving after the picture is requested
     * cannot trigger takePicture a second time.
     */
    fun handleAeAfState(result: CaptureResult) {
        when (controller.focusMode) {
            1 -> {
                val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                // A device that reports no autofocus state is treated as ready, and the picture is
                // taken at once.
                if (afState == null) {
                    controller.focusMode = 4
                    controller.takePicture();
                    return
                }

                // Any other autofocus state, such as still scanning, leaves focusMode at 1 so the
                // next result is checked again.
                if (CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                    CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                ) {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    // Exposure is either already settled or not reported, so no precapture
                    // metering is needed.
                    if (aeState == null || aeState == CameraMetadata.CONTROL_AE_STATE_CONVERGED) {
                        controller.focusMode = 4
                        controller.takePicture()
                    } else {
                        try {
                            controller.previewRequestBuilder!!.set(
                                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
                            )

                            if (controller.cropRegion != null) {
                                controller.previewRequestBuilder!!.set(
                                    CaptureRequest.SCALER_CROP_REGION,
                                    controller.cropRegion
                                )
                            }

                            // The state is set before the one-shot capture is issued, so its
                            // results are routed to the branch that waits for precapture.
                            controller.focusMode = 2
                            controller.captureSession
                                ?.capture(
                                    controller.previewRequestBuilder!!.build(),
                                    controller.captureCallback, controller.backgroundHandler
                                )
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }
            }
            2 -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Step 2 only waits for exposure to enter precapture or to ask for flash. A
                // missing exposure state also counts as entered.
                if (aeState == null ||
                    aeState == CameraMetadata.CONTROL_AE_STATE_PRECAPTURE ||
                    aeState == CameraMetadata.CONTROL_AE_STATE_FLASH_REQUIRED
                ) {
                    controller.focusMode = 3
                }
            }
            3 -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Step 3 takes the picture as soon as exposure leaves precapture, whether it
                // converged, locked or ended in any other state.
                if (aeState == null || aeState != CameraMetadata.CONTROL_AE_STATE_PRECAPTURE) {
                    controller.focusMode = 4
                    controller.takePicture()
                }
            }
        }
    }
}
