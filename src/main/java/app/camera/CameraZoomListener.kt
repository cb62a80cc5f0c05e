/*
 * Turns pinch gestures into digital zoom. Each scale step multiplies the activity's zoomFactor,
 * clamps it to 1..maxDigitalZoom, and derives a centered crop rectangle on the sensor array. The
 * rectangle is kept inside the sensor, stored on the activity and applied by re-issuing the
 * repeating preview request. Without a known sensor size the zoom factor still changes, but no
 * crop is applied.
 */
package app.camera

import android.graphics.Rect
import android.view.ScaleGestureDetector

/**
 * Pinch-to-zoom using scaler crop regions.
 */
class CameraZoomListener(private val controller: Camera2BaseActivity) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        controller.zoomFactor = controller.zoomFactor * detector.scaleFactor
        controller.zoomFactor = controller.zoomFactor.coerceIn(1.0f, controller.maxDigitalZoom)
        val sensor = controller.sensorArraySize ?: return true
        val centerX = sensor.width() / 2
        val centerY = sensor.height() / 2
        // Half-extent of the crop: a 4000x3000 sensor at zoom 2 gives dx 1000, dy 750 and a crop
        // of (1000, 750, 3000, 2250).
        val dx = (0.5f * sensor.width() / controller.zoomFactor).toInt()
        val dy = (0.5f * sensor.height() / controller.zoomFactor).toInt()
        val cropRegion = Rect(centerX - dx, centerY - dy, centerX + dx, centerY + dy)
        // Crops smaller than maxDigitalZoom allows are replaced by the smallest centered crop.
        if (cropRegion.width() < sensor.width() / controller.maxDigitalZoom || cropRegion.height() < sensor.height() / controller.maxDigitalZoom) {
            val minW = (sensor.width() / controller.maxDigitalZoom).toInt()
            val minH = (sensor.height() / controller.maxDigitalZoom).toInt()
            cropRegion.set(
                centerX - minW / 2,
                centerY - minH / 2,
                centerX + minW / 2,
                centerY + minH / 2
            )
        }
        cropRegion.left = cropRegion.left.coerceIn(sensor.left, sensor.right - cropRegion.width())
        cropRegion.top = cropRegion.top.coerceIn(sensor.top, sensor.bottom - cropRegion.height())
        cropRegion.right = if (cropRegion.left + cropRegion.width() > sensor.right) sensor.right else cropRegion.left + cropRegion.width()
        cropRegion.bottom = if (cropRegion.top + cropRegion.height() > sensor.bottom) sensor.bottom else cropRegion.top + cropRegion.height()
        val builder = controller.previewRequestBuilder
        val session = controller.captureSession
        if (builder != null && session != null) {
            // Any exception from building or sending the request is discarded, and the gesture
            // still reports as handled.
            runCatching {
                builder.set(android.hardware.camera2.CaptureRequest.SCALER_CROP_REGION, cropRegion)
                controller.cropRegion = cropRegion
                session.setRepeatingRequest(
                    builder.build(),
                    controller.captureCallback,
                    controller.backgroundHandler
                )
            }
        }
        return true
    }
}
