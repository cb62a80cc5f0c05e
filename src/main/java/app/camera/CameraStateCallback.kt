/*
 * Handles the camera device's lifecycle for the owning activity. Every callback first releases the
 * permit that OpenCameraCoroutine took before calling openCamera. Disconnect and error close the
 * device and clear the owner's reference. Open stores the device and starts a preview request and
 * capture session on the texture view's surface plus the image reader's surface.
 */
package app.camera

import android.view.Surface

class CameraStateCallback(
    val owner: Camera2BaseActivity
) : android.hardware.camera2.CameraDevice.StateCallback() {

    override fun onDisconnected(camera: android.hardware.camera2.CameraDevice) {
        owner.cameraOpenCloseLock.release()
        camera.close()
        owner.cameraDevice = null
    }

    override fun onError(camera: android.hardware.camera2.CameraDevice, error: Int) {
        owner.cameraOpenCloseLock.release()
        camera.close()
        owner.cameraDevice = null
    }

    override fun onOpened(camera: android.hardware.camera2.CameraDevice) {
        owner.cameraOpenCloseLock.release()
        owner.cameraDevice = camera

        // Any failure here is printed and the device is closed.
        runCatching {
            val st = owner.textureView.surfaceTexture
            // The buffer is sized to previewSize so the preview surface matches the chosen preview
            // dimensions. A missing previewSize or imageReader throws here and is handled by
            // onFailure, which closes the device.
            st?.setDefaultBufferSize(owner.previewSize!!.width, owner.previewSize!!.height)
            val surface = Surface(st)

            owner.previewRequestBuilder =
                owner.cameraDevice!!.createCaptureRequest(
                    android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW
                )
            owner.previewRequestBuilder!!.addTarget(surface)

            owner.cameraDevice!!.createCaptureSession(
                arrayOf(surface, owner.imageReader!!.surface).asList(),
                CaptureSessionCallback(owner),
                null
            )
        }.onFailure {
            it.printStackTrace()
            camera.close()
            owner.cameraDevice = null
        }
    }
}
