/*
 * Opens the activity's selected camera after a 200 ms pause, and skips the open if the activity is
 * gone by then. The open/close lock is taken with a 2.5 s timeout before openCamera. It is
 * released here only if openCamera throws; otherwise CameraStateCallback releases it. Every
 * failure, including a timeout, is only printed.
 */
package app.camera

import kotlinx.coroutines.delay

/**
 * Suspend: open the camera with a small startup delay and locking.
 */
class OpenCameraCoroutine(
    private val controller: Camera2BaseActivity
) {
    suspend fun run() {
        delay(200)
        if (controller.isActivityGone) return
        val manager = controller.getSystemService(android.content.Context.CAMERA_SERVICE)
                as android.hardware.camera2.CameraManager
        runCatching {
            if (!controller.cameraOpenCloseLock.tryAcquire(2500L,
                    java.util.concurrent.TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            try {
                manager.openCamera(
                    controller.cameraId!!,
                    controller.stateCallback,
                    controller.backgroundHandler
                )
            } catch (e: Throwable) {
                // Without this release, a failed openCamera call would leave the permit held with
                // no state callback to release it.
                controller.cameraOpenCloseLock.release()
                throw e
            }
        }.onFailure {
            when (it) {
                is android.hardware.camera2.CameraAccessException -> it.printStackTrace()
                is InterruptedException -> it.printStackTrace()
                else -> it.printStackTrace()
            }
        }
    }
}
