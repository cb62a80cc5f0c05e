/*
 * Runs a back-facing Camera2 preview on an AutoFitTextureView, and adds still JPEG capture into an
 * ImageReader, flash modes and tap-to-focus for subclasses that supply the view and save the
 * image. openCamera checks the camera permission, picks a camera and reads its characteristics,
 * sizes the JPEG reader and the preview, and resizes the view. It then opens the device on a
 * coroutine while holding cameraOpenCloseLock. The nullable fields cameraDevice, captureSession
 * and previewRequestBuilder are shared state: changeFlashMode, takePicture and triggerTapFocus
 * each return early or skip work while they are null. onResume creates the background handler that
 * openCamera passes to the ImageReader listener and to CameraManager.openCamera, so it has to run
 * before openCamera.
 */
package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ActivityCamTransBinding as CameraScreenBinding
import androidx.viewbinding.ViewBinding
import app.dialog2.BindingActivity
import app.floating.SortComparator
import app.gesture.GestureListener
import app.permission.PermissionCallback
import app.support.AppScope
import app.support.ToastUtils
import app.util.CameraSizeUtils
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.camera.widget.AutoFitTextureView
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.layout.TouchListener
import java.io.File
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

abstract class Camera2BaseActivity : BindingActivity<CameraScreenBinding>() {
    val TAG: String = "BaseCamera2Activity"
    var captureSession: CameraCaptureSession? = null
    var cameraDevice: CameraDevice? = null
    var previewSize: Size? = null
    var backgroundThread: HandlerThread? = null
    var backgroundHandler: Handler? = null
    var imageReader: ImageReader? = null
    var photoFile: File? = null
    /**
     * Timestamp in milliseconds of the last accepted takePicture call, used to drop calls that
     * come within 300 ms of it.
     */
    var lastCaptureTime: Long = 0
    var previewRequestBuilder: CaptureRequest.Builder? = null
    var previewRequest: CaptureRequest? = null
    /**
     * triggerTapFocus does anything only while this is 0.
     */
    var focusMode: Int = 0
    var flashSupported: Boolean = false
    var sensorOrientation: Int = 0
    /**
     * When non-null, takePicture copies this region into the still request as SCALER_CROP_REGION.
     * triggerTapFocus builds its own local crop rectangle and does not write this field.
     */
    var cropRegion: android.graphics.Rect? = null
    /**
     * Read by applyFlashToRequest, which handles the values 0 to 4 and leaves the builder
     * unchanged for any other value.
     */
    var flashMode: Int = 0
    var pendingMode: Int = 0
    var pendingState: Int = 0
    var scaleGestureDetector: ScaleGestureDetector? = null
    var gestureDetector: GestureDetector? = null
    /**
     * Sensor active array rectangle from openCamera. triggerTapFocus returns early while it is
     * null.
     */
    var sensorArraySize: android.graphics.Rect? = null
    /**
     * Stays null until the loop in openCamera accepts a camera. The opening coroutine checks it
     * before calling CameraManager.openCamera.
     */
    var cameraId: String? = null
    /**
     * triggerTapFocus divides the sensor half-size by this value. For example, a 4000x3000 array
     * at zoom 2 gives half extents of 1000x750.
     */
    var zoomFactor: Float = 1.0f
    /**
     * Read from SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, falling back to 1.0 when the key is absent.
     */
    var maxDigitalZoom: Float = 1.0f
    val deviceStateCallback: CameraDevice.StateCallback = CameraStateCallback(this)
    val surfaceTextureListener: TextureView.SurfaceTextureListener = CameraTextureListener(this)
    /**
     * This a callback object for the [ImageReader]. "onImageAvailable" will be called when a
     * still image is ready to be saved.
     */
    val onImageAvailableListener: ImageReader.OnImageAvailableListener = ImageAvailableListener(this, 0)

    /**
     * A [Semaphore] guarding camera opening.
     */
    val cameraOpenCloseLock: Semaphore = Semaphore(1)

    /**
     * A [CameraCaptureSession.CaptureCallback] used with the repeating preview request.
     */
    val captureCallback: CameraCaptureSession.CaptureCallback = AfAeCaptureCallback(this, 1)

    /** The texture size CameraTextureListener last reported; the camera is reopened with it. */
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    /**
     * Read-only aliases that expose the stored texture size and the device callback under other
     * names.
     */
    val previewWidth: Int get() = viewWidth
    val previewHeight: Int get() = viewHeight
    val stateCallback: CameraDevice.StateCallback get() = deviceStateCallback
    /**
     * Delegates to changeFlashMode, so the same no-op on an unchanged mode and the same rollback
     * on failure apply.
     */
    fun applyFlashMode(mode: Int) = changeFlashMode(mode)

    /**
     * ORIENTATIONS is keyed by the Surface.ROTATION_* constants. takePicture looks it up with the
     * current display rotation.
     */
    companion object {
        // 屏幕方向到 JPEG 方向的映射
        val ORIENTATIONS: SparseIntArray = SparseIntArray()

        init {
            ORIENTATIONS.append(Surface.ROTATION_0, 90)
            ORIENTATIONS.append(Surface.ROTATION_90, 0)
            ORIENTATIONS.append(Surface.ROTATION_180, 270)
            ORIENTATIONS.append(Surface.ROTATION_270, 180)
        }
    }

    /**
     * Closes the current [CameraDevice].
     */
    fun closeCamera() {
        // The reader is closed on an AppScope coroutine. The session and device are closed inside
        // runCatching, so a throwing close() does not escape to the caller.
        AppScope.launch {
            imageReader?.close()
        }
        runCatching {
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
        }
    }

    /**
     * Configures the necessary [Matrix] transformation to `textureView`. This method should be
     * called after the camera preview size is determined in openCamera and also the size of
     * `textureView` is fixed.
     *
     * @param viewWidth  The width of `textureView`
     * @param viewHeight The height of `textureView`
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        // Nothing is transformed until openCamera has set previewSize.
        previewSize ?: return
        val rotation: Int = windowManager.defaultDisplay.rotation
        val matrix: Matrix = Matrix()
        //用于显示 预览帧 的区域。
        val viewRect: RectF = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())

        //代表 预览帧2 的尺寸
        val bufferRect: RectF =
            RectF(0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat())
        val centerX: Float = viewRect.centerX()
        val centerY: Float = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            // Example for a 1920x1080 view at ROTATION_90 with previewSize 1920x1080. The buffer
            // rect is 1080x1920, centred on (960,540), and the scale is max(1080/1080, 1920/1920)
            // = 1. The rotation is 90*(1-2) = -90 degrees, and ROTATION_270 gives +90.
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale: Float =
                (Math.max(
                    viewHeight.toFloat() / previewSize!!.height,
                    viewWidth.toFloat() / previewSize!!.width
                ))
            matrix.postScale(scale, scale, centerX, centerY)

            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            // At 180 degrees no scaling is needed; the image is only turned around the view
            // centre.
            matrix.postRotate(180f, centerX, centerY)
        }
        // textureView resolves through the abstract getTextureView() on each access.
        textureView.setTransform(matrix)
    }

    /**
     * Opens the camera specified by [cameraId].
     */
    fun openCamera(width: Int, height: Int) {
        // Without the camera permission, the permission is requested through XXPermissions and the
        // method returns. The cast requires the running subclass to be CamTransActivity, and
        // nothing further is done in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            val activity = this as CamTransActivity
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA)
                .request(PermissionCallback(activity, 4))
            return
        }
        val cameraManager: CameraManager =
            getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Takes the first camera that is not front-facing and has a stream configuration map.
            // A camera that reports no facing is accepted, and the break at the end stops the loop
            // after the first match.
            for (id in cameraManager.cameraIdList) {
                val characteristics: CameraCharacteristics =
                    cameraManager.getCameraCharacteristics(id)
                // 跳过前置摄像头
                val facing: Int? = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue
                }
                val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?: continue

                // 拍照使用最大的 JPEG 尺寸
                val outputSizes = map.getOutputSizes(ImageFormat.JPEG)
                // The JPEG size is the maximum under SortComparator(18). The reader holds at most
                // 2 images and delivers them on backgroundHandler.
                val largest: Size = Collections.max(listOf(*outputSizes), SortComparator(18))
                imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2)
                imageReader!!.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler)

                val displayRotation: Int = windowManager.defaultDisplay.rotation
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                // Swapping is needed when the sensor is rotated relative to the display. For
                // example, ROTATION_0 with a sensor orientation of 90 swaps, and ROTATION_90 with
                // a sensor orientation of 0 swaps too.
                var swappedDimensions = false
                when (displayRotation) {
                    Surface.ROTATION_0, Surface.ROTATION_180 ->
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true
                        }

                    Surface.ROTATION_90, Surface.ROTATION_270 ->
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true
                        }
                }

                val displaySize = Point()
                windowManager.defaultDisplay.getSize(displaySize)
                var rotatedPreviewWidth = width
                var rotatedPreviewHeight = height
                var maxPreviewWidth = displaySize.x
                var maxPreviewHeight = displaySize.y
                // After any swap the limits are capped at 1920x1080. For example, a 1080x2340
                // display with swapped dimensions yields limits of 1920x1080.
                if (swappedDimensions) {
                    rotatedPreviewWidth = height
                    rotatedPreviewHeight = width
                    maxPreviewWidth = displaySize.y
                    maxPreviewHeight = displaySize.x
                }
                if (maxPreviewWidth > 1920) {
                    maxPreviewWidth = 1920
                }
                if (maxPreviewHeight > 1080) {
                    maxPreviewHeight = 1080
                }

                // CameraSizeUtils picks from the SurfaceTexture output sizes, given the rotated
                // requested size, the capped limits and the largest JPEG size.
                val optimalSize: Size = CameraSizeUtils.chooseOptimalSize(
                    map.getOutputSizes(SurfaceTexture::class.java),
                    rotatedPreviewWidth,
                    rotatedPreviewHeight,
                    maxPreviewWidth,
                    maxPreviewHeight,
                    largest
                )

                // In landscape the view only receives the preview's aspect ratio and lays itself
                // out.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val view = textureView
                    val ratioWidth = optimalSize.width
                    val ratioHeight = optimalSize.height
                    if (ratioWidth < 0 || ratioHeight < 0) {
                        throw IllegalArgumentException("Size cannot be negative.")
                    }
                    view.ratioWidth = ratioWidth
                    view.ratioHeight = ratioHeight
                    view.requestLayout()
                } else {
                    // 竖屏时按预览比例调整 View 的大小并居中
                    if (textureView.width * optimalSize.width / optimalSize.height > textureView.height) {
                        val view: View = textureView
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        val viewHeight = textureView.height
                        val viewWidth = textureView.width
                        params.width = optimalSize.height * viewHeight / optimalSize.width
                        params.height = viewHeight
                        params.leftMargin = (viewWidth - params.width) / 2
                        view.layoutParams = params
                    } else {
                        val view: View = textureView
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        val viewHeight = textureView.height
                        val viewWidth = textureView.width
                        params.height = optimalSize.width * viewWidth / optimalSize.height
                        params.width = viewWidth
                        params.topMargin = (viewHeight - params.height) / 2
                        view.layoutParams = params
                    }
                    textureView.requestLayout()
                    val view = textureView
                    // The ratio is passed swapped here because the view is in portrait.
                    val ratioWidth = optimalSize.height
                    val ratioHeight = optimalSize.width
                    if (ratioWidth < 0 || ratioHeight < 0) {
                        throw IllegalArgumentException("Size cannot be negative.")
                    }
                    view.ratioWidth = ratioWidth
                    view.ratioHeight = ratioHeight
                    view.requestLayout()
                }
                // configureTransform and triggerTapFocus both need this value and return early
                // until it is set.
                previewSize = optimalSize

                // When the key is absent, flashSupported stays false and applyFlashToRequest
                // leaves every request untouched.
                flashSupported =
                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                cameraId = id
                sensorArraySize =
                    characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                maxDigitalZoom =
                    characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1.0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
                }
                // The touch and gesture handlers are installed only after a camera has been
                // accepted.
                scaleGestureDetector = ScaleGestureDetector(this, ZoomScaleListener(this))
                gestureDetector = GestureDetector(this, GestureListener(this, 1))
                textureView.setOnTouchListener(TouchListener(this, 3))
                break
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            ToastUtils.show(this, 2131952180)
        } catch (e: Throwable) {
            ToastUtils.show(this, 2131952180)
        }
        // Uses the size this call received, not the resized layout parameters.
        configureTransform(width, height)
        // The opening step waits up to 2500 ms for the single permit of cameraOpenCloseLock.
        MainScope().launch {
            try {
                if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                    throw RuntimeException("Time out waiting to lock camera opening.")
                }
                // cameraId is still null here when the loop found no usable camera; the permit
                // is then given back and nothing is opened.
                val id = cameraId
                if (id == null) {
                    cameraOpenCloseLock.release()
                    return@launch
                }
                // When openCamera succeeds, the permit stays acquired after this block. Only the
                // failure path releases it here, before rethrowing.
                try {
                    cameraManager.openCamera(id, deviceStateCallback, backgroundHandler)
                } catch (e: Throwable) {
                    cameraOpenCloseLock.release()
                    throw e
                }
            } catch (e: CameraAccessException) {
                Log.e(TAG, e.toString())
            } catch (e: InterruptedException) {
                throw RuntimeException("Interrupted while trying to lock camera opening.", e)
            }
        }
    }

    /**
     * If the mode is unchanged, nothing happens. Otherwise the new mode is stored even when there
     * is no builder yet, so a later call to applyFlashToRequest uses it.
     */
    fun changeFlashMode(mode: Int) {
        val oldMode = this.flashMode
        if (oldMode == mode) {
            return
        }
        this.flashMode = mode
        previewRequestBuilder ?: return
        applyFlashToRequest(previewRequestBuilder!!)
        captureSession?.run {
            try {
                // If restarting the repeating preview throws, flashMode goes back to the previous
                // value.
                setRepeatingRequest(previewRequestBuilder!!.build(), captureCallback, null)
            } catch (e: Throwable) {
                this@Camera2BaseActivity.flashMode = oldMode
            }
        }
    }

    /** For callers holding the nullable previewRequestBuilder: without a builder nothing is applied. */
    @JvmName("applyFlashToNullableRequest")
    fun applyFlashToRequest(builder: CaptureRequest.Builder?) {
        // Both overloads have the same JVM signature because nullability is erased, so @JvmName
        // gives this one a separate name.
        builder?.let { applyFlashToRequest(it) }
    }

    fun applyFlashToRequest(builder: CaptureRequest.Builder) {
        // Without a flash unit, no AE or flash keys are set at all.
        if (!flashSupported) return
        when (flashMode) {
            0 -> {
                // Turn off auto mode and set flash to off
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON
                )
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }

            // Mode 2 keeps auto-exposure on and lights the flash as a continuous torch.
            2 -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
            }

            // Mode 3 lets auto-exposure fire the flash when needed. FLASH_MODE stays OFF because
            // AE controls the flash.
            3 -> {
                // Set auto flash mode with flash firing as needed
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                )
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }

            // Mode 1 makes auto-exposure fire the flash for every capture.
            1 -> {
                // Set continuous flash mode
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                )
                builder.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_OFF
                )
            }

            // Mode 4 is auto flash plus the red-eye reduction sequence.
            4 -> {
                // Auto flash with red-eye reduction
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE
                )
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }
        }
    }

    val textureView: AutoFitTextureView
        @JvmName("textureViewValue") get() = getTextureView()
    abstract fun getTextureView(): AutoFitTextureView
    abstract suspend fun saveImage(image: Image, photoFile: File)
    fun takePicture() {
        try {
            // Calls closer than 300 ms apart are ignored. For example, with calls at 1000, 1200
            // and 1400 ms, only the first and third pass. The timestamp is updated even when
            // cameraDevice is null.
            if (System.currentTimeMillis() - lastCaptureTime > 300) {
                lastCaptureTime = System.currentTimeMillis()
                cameraDevice?.run {
                    // 构建一个拍摄用的 Request
                    val captureBuilder: CaptureRequest.Builder =
                        cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                    // A null imageReader throws here, and the outer catch prints the exception.
                    captureBuilder.addTarget(imageReader!!.surface)

                    // 复刻预览的裁切区域和缩放倍率
                    cropRegion?.let {
                        captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, it)
                    }

                    captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

                    applyFlashToRequest(captureBuilder)

                    // 设置图片方向
                    val rotation = windowManager.defaultDisplay.rotation
                    // Example: ROTATION_0 maps to 90, and with a sensor orientation of 90 the
                    // result is (90+90+270)%360 = 90.
                    val orientation =
                        (ORIENTATIONS.get(rotation) + sensorOrientation + 270) % 360
                    captureBuilder.set(
                        CaptureRequest.JPEG_ORIENTATION,
                        orientation
                    )

                    // This is a separate AfAeCaptureCallback constructed with 0, while the preview
                    // callback field uses 1.
                    val captureCallback: CameraCaptureSession.CaptureCallback =
                        AfAeCaptureCallback(this@Camera2BaseActivity, 0)

                    // The repeating preview is stopped and in-flight captures are aborted before
                    // the single still capture is queued. Nothing in this method restarts the
                    // repeating preview.
                    captureSession?.stopRepeating()

                    captureSession?.abortCaptures()
                    captureSession?.capture(
                        captureBuilder.build(),
                        captureCallback,
                        null
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun triggerTapFocus(x: Float, y: Float) {
        // Example: a tap at (500,800) with a 100x100 focus marker sets its margins to 450 and 750,
        // so the marker is centred on the tap.
        if (focusMode == 0) {
            val camTransActivity = this@Camera2BaseActivity as CamTransActivity
            (camTransActivity.binding as CameraScreenBinding).vFocus.run {
                visibility = View.VISIBLE
                // 移动框框到点击处
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = (x - width / 2).toInt()
                params.topMargin = (y - height / 2).toInt()
                layoutParams = params
            }
            (camTransActivity.binding as CameraScreenBinding).vLight.run {
                visibility = View.VISIBLE
            }
        } else {
            return
        }
        // The marker is shown even when a missing builder, session, handler, array size or preview
        // size makes the method return here.
        previewRequestBuilder ?: return

        captureSession ?: return
        backgroundHandler ?: return
        sensorArraySize ?: return
        previewSize ?: return

        val s = MeteringRegions.DEFAULT_WEIGHT
        val zoom = this.zoomFactor
        // The crop rectangle is centred on the sensor and shrunk by zoomFactor. For example, a
        // 4000x3000 array at zoom 2 gives Rect(1000,750,3000,2250).
        val centerX = sensorArraySize!!.width() / 2
        val centerY = sensorArraySize!!.height() / 2
        val halfW = (sensorArraySize!!.width() * 0.5f / zoom).toInt()
        val halfH = (sensorArraySize!!.height() * 0.5f / zoom).toInt()

        val cropRegion = Rect(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH)

        // 2. 计算用户点击坐标在当前画面中的真实比例
        // 注意：实际应用中，你需要把 View 坐标换算成 Sensor 坐标
        // 这里假设是 similar 比例的映射
        val focusRadius = 0.3f // 对焦区域大小系数
        val aeRadius = 0.2f // 测光区域大小系数

        // The tap is passed as fractions of the view size, together with a radius factor, the crop
        // rectangle and the sensor orientation. Focus uses a 0.3 factor and exposure uses 0.2.
        val rectTouch = MeteringRegions.createMeteringRectangles(
            x / textureView.width,
            y / textureView.height,
            focusRadius,
            cropRegion,
            sensorOrientation
        )

        val rectAe = MeteringRegions.createMeteringRectangles(
            x / textureView.width,
            y / textureView.height,
            aeRadius,
            cropRegion,
            sensorOrientation
        )


        // A one-shot capture cancels any running autofocus. MeteringCaptureCallback receives the
        // builder, both rectangles, the session and the handler. Any exception from this step is
        // swallowed.
        try {
            // 先取消当前对焦，再由回调继续处理
            previewRequestBuilder?.run {
                set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL)
                captureSession?.capture(build(), MeteringCaptureCallback(
                    this@run,
                    rectTouch,
                    rectAe,
                    captureSession!!,
                    this@Camera2BaseActivity,
                    backgroundHandler!!
                ), backgroundHandler)
            }
        } catch (e: Throwable) {

        }
    }
    /**
     * Starts a background thread and its [Handler].
     */
    override fun onResume() {
        // Every resume starts a new HandlerThread and replaces backgroundHandler. openCamera uses
        // the handler for the ImageReader listener and for device callbacks.
        super.onResume()
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread?.run {
            start()
            backgroundHandler = Handler(looper)
        }

    }


}
