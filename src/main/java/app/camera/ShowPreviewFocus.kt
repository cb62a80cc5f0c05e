/*
 * Freezes the camera screen on a captured bitmap. It shows that bitmap with no result items,
 * disables the note image, resets the preview request state and then closes the camera.
 * transResultDisplay later re-enables the note image when a result is shown.
 */
package app.camera

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.View
import com.easy.all.language.translate.ui.camera.CamTransActivity
import kotlin.jvm.internal.Ref

fun showPreviewFocus(
    activity: CamTransActivity,
    currentOcrBitmap: Ref.ObjectRef<Bitmap?>
) {
    // A finishing or destroyed activity is left alone, and its camera is not closed here.
    if (!activity.isFinishing && !activity.isDestroyed) {
        val binding = activity.binding!!

        binding.noteImage.visibility = View.VISIBLE
        // With no bitmap, the note image is made visible without new content.
        val tmpBitmap = currentOcrBitmap.element
        if (tmpBitmap != null) {
            binding.noteImage.showBitmap(tmpBitmap, arrayListOf<Any>())
        }
        binding.noteImage.isEnabled = false
        try {
            // Clearing the crop region stops later focus requests from reapplying the old zoom
            // region.
            activity.cropRegion = null
            // Cancelling the autofocus trigger clears any pending start left on the builder by a
            // focus request.
            activity.previewRequestBuilder!!.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
            )
            activity.applyFlashToRequest(activity.previewRequestBuilder)
            val captureSession: CameraCaptureSession? = activity.captureSession
            val captureCallback: CameraCaptureSession.CaptureCallback? = activity.captureCallback
            try {
                captureSession?.capture(
                    activity.previewRequestBuilder!!.build(),
                    captureCallback,
                    activity.backgroundHandler
                )
                // Setting focusMode to 0 makes AfAeCaptureCallback stop advancing the capture
                // sequence.
                activity.focusMode = 0
                activity.captureSession?.setRepeatingRequest(
                    activity.previewRequest!!,
                    captureCallback,
                    activity.backgroundHandler
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } catch (throwable2: Throwable) {
            throwable2.printStackTrace()
        }
        // Runs even if either request throws, so the camera is always released once the guard
        // passes.
        activity.closeCamera()
    }
}
