/*
 * Runs screen capture as a foreground service that keeps one MediaProjection across start commands
 * and changes what it feeds by the mode in EXTRA_SERVICE_TYPE. Mode 2 mirrors the screen into an
 * ImageReader and writes one screenshot to the EXTRA_FILE file when a frame arrives. Mode 4 sets
 * up a MediaRecorder, and any other mode mirrors into a Surface passed in the intent.
 * CaptureResultDispatcher receives the file with code 0 after a written screenshot, 1 when writing
 * threw, and 2 when no capture could be set up.
 */
package com.easy.all.language.translate.ui.screen

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.view.Surface
import app.camera.ImageAvailableListener
import app.screen.capture.CaptureResultDispatcher
import app.screen.capture.DelayedCaptureStart
import capture.ProjectionCallback
import app.screen.capture.ServiceLazyProvider
import com.easy.all.language.translate.R
import compat.ForegroundStarter
import metrics.ScreenMetrics
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class MediaProjectionService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private val projectionManager by lazy(
        ServiceLazyProvider(
            this,
            0
        )
    )

    val notificationManager by lazy(
        ServiceLazyProvider(
            this,
            1
        )
    )

    private var serviceType = 2

    private var mediaProjection: MediaProjection? = null

    private var imageDisplay: VirtualDisplay? = null

    private var imageReader: ImageReader? = null

    private var mediaRecorder: MediaRecorder? = null

    private var projectionDisplay: VirtualDisplay? = null

    private var outputFile: File? = null

    private var capturing = false

    private val recorder by lazy(ServiceLazyProvider(this, 2))

    private val screenDensity by lazy(ServiceLazyProvider(this, 3))

    /**
     * Read once when the service is constructed, so the reader, displays and recorder all use the
     * screen size of that moment.
     */
    private val width: Int = ScreenMetrics.screenWidth()

    private val height: Int = ScreenMetrics.screenHeight()

    private val projectionCallback: ProjectionCallback = ProjectionCallback(this)

    override fun onDestroy() {
        super.onDestroy()

        if (projectionDisplay != null) {
            projectionDisplay!!.release()
            projectionDisplay = null
        }
        if (imageReader != null) {
            imageReader!!.close()
            imageReader = null
        }
        capturing = false
        // instance is cleared on every destroy, whichever mode was running.
        instance = null
        if (imageDisplay != null) {
            imageDisplay!!.release()
            imageDisplay = null
        }
        if (mediaRecorder != null) {
            mediaRecorder!!.reset()
            mediaRecorder!!.release()
            mediaRecorder = null
        }
        if (mediaProjection != null) {
            // The callback is unregistered before stop, so it is not told about this service's own
            // shutdown of the projection.
            mediaProjection!!.unregisterCallback(projectionCallback)
            mediaProjection!!.stop()
            mediaProjection = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Exceptions while handling the intent are swallowed by runCatching, and the default
        // result below is still returned. The early returns inside leave onStartCommand itself,
        // because runCatching is inline.
        runCatching {
            if (intent == null) {
                return fallbackStartCommand(intent, flags, startId)
            }

            serviceType =
                intent.getIntExtra("EXTRA_SERVICE_TYPE", serviceType)
            // Replaced on every start, so an intent without a file drops any screenshot still
            // pending from an earlier start.
            outputFile = intent.getSerializableExtra("EXTRA_FILE") as? File
            // The projection is obtained only once. Later starts with another mode reuse it and
            // rebuild only the output side.
            if (mediaProjection == null) {
                // Shown before getMediaProjection because recent Android versions require a
                // foreground service before a projection can be obtained.
                showForegroundNotification()

                val resultCode =
                    intent.getIntExtra("EXTRA_RESULT_CODE", 0)
                val resultData = intent.getParcelableExtra<Intent>(
                    "EXTRA_RESULT_DATA"
                )
                // Without the consent data no projection can be made, so fallbackStartCommand
                // reports any pending file with code 2.
                if (resultData == null) {
                    return fallbackStartCommand(
                        intent,
                        flags,
                        startId
                    )
                }

                mediaProjection = (projectionManager as MediaProjectionManager).getMediaProjection(resultCode, resultData)
                mediaProjection!!.registerCallback(projectionCallback, null)
            }

            if (serviceType == 2) {
                setupImageReader()
            } else if (serviceType == 4) {
                val newRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(this) else MediaRecorder()
                newRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
                newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                newRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                newRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                newRecorder.setVideoSize(width, height)
                newRecorder.setVideoFrameRate(60)
                newRecorder.setVideoEncodingBitRate(10 * 1024 * 1024)
                // Any earlier recorder is reset and released before the reference is replaced, so
                // only one is held.
                mediaRecorder?.reset()
                mediaRecorder?.release()
                mediaRecorder = newRecorder
            } else {
                val targetSurface = intent.getParcelableExtra<Surface>(
                    "EXTRA_SURFACE"
                )
                if (targetSurface == null) {
                    return fallbackStartCommand(
                        intent,
                        flags,
                        startId
                    )
                }

                projectionDisplay?.release()
                projectionDisplay = createVirtualDisplay("Projection", targetSurface)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Reports a pending screenshot with code 2, then clears it so it is not reported twice, then
     * returns the default start result.
     */
    private fun fallbackStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (outputFile != null) {
            CaptureResultDispatcher.deliverResult(outputFile!!, 2)
            outputFile = null
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Tears down any earlier reader and display and clears capturing and instance first. Both are
     * set again only after the new reader and its display exist, so saveScreenshot and the consent
     * activity see either a complete reader or none.
     */
    private fun setupImageReader() {
        imageDisplay?.release()
        imageDisplay = null
        imageReader?.close()
        imageReader = null
        capturing = false
        instance = null
        val newImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
        newImageReader.setOnImageAvailableListener(ImageAvailableListener(this, 1), null)
        val newImageDisplay = createVirtualDisplay("ImageReader", newImageReader.surface)
        if (newImageDisplay == null) {
            // No display gives no frame, so the pending screenshot is reported as failed now.
            newImageReader.close()
            outputFile?.let { CaptureResultDispatcher.deliverResult(it, 2) }
            outputFile = null
            return
        }
        imageDisplay = newImageDisplay
        imageReader = newImageReader
        capturing = true
        instance = this
    }

    /**
     * Returns null when no projection exists or creation throws.
     */
    private fun createVirtualDisplay(name: String, surface: Surface?): VirtualDisplay? {
        val projection = mediaProjection ?: return null

        try {
            // Screen size and density come from this service. AUTO_MIRROR makes the virtual
            // display show the default display's content.
            return projection.createVirtualDisplay(
                name, width, height, (screenDensity as Number).toInt(),
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null
            )
        } catch (throwable: Throwable) {
            return null
        }
    }

    fun saveScreenshot(file: File) {
        if (imageReader == null || !capturing) {
            return
        }

        try {
            val image = imageReader!!.acquireLatestImage()

            if (image == null) {
                stopSelf()
            }

            val imageWidth = image!!.width
            val imageHeight = image.height
            val planes = image.planes
            val buffer = planes[0].buffer
            val pixelStride = planes[0].pixelStride
            val rowStride = planes[0].rowStride
            // Rows may be padded. With width 1080, pixelStride 4 and rowStride 4352, rowPadding is
            // 4352 - 4320 = 32 bytes, so the bitmap is 1080 + 8 = 1088 pixels wide and takes the
            // buffer unchanged.
            val rowPadding = rowStride - pixelStride * imageWidth
            val bitmap = Bitmap.createBitmap(
                imageWidth + rowPadding / pixelStride, imageHeight,
                Bitmap.Config.ARGB_8888
            )

            bitmap.copyPixelsFromBuffer(buffer)
            image.close()
            // The padding columns are dropped by copying only the first imageWidth columns into a
            // new bitmap.
            val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight)
            bitmap.recycle()
            if (!file.exists()) {
                file.createNewFile()
            }
            val fileOutputStream = BufferedOutputStream(FileOutputStream(file))
            val ext = file.extension
            // The extension is matched in lower case only, so "JPG" or any other name gives PNG.
            val format = when (ext) {
                "jpeg", "jpg" -> Bitmap.CompressFormat.JPEG
                "webp" -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.PNG
            }
            croppedBitmap.compress(format, 100, fileOutputStream)
            fileOutputStream.close()
            croppedBitmap.recycle()
            file.canonicalPath
            CaptureResultDispatcher.deliverResult(file, 0)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            CaptureResultDispatcher.deliverResult(file, 1)
        }
    }

    /** A frame reached the screen reader: the screenshot asked for at start is written once. */
    fun onFrameAvailable() {
        val file = outputFile ?: return
        // Cleared before saving, so a later frame returns at the check above instead of writing
        // the file again.
        outputFile = null
        saveScreenshotDelayed(file, 0)
    }

    /**
     * Removes and runs the handler registered under this file's canonical path before capturing,
     * so each handler is called at most once. A delay of zero or less saves at once on the calling
     * thread. A longer delay hands the file to DelayedCaptureStart on a main-thread scope.
     */
    fun saveScreenshotDelayed(file: File, durationMs: Long) {
        val handler = CaptureResultDispatcher.sessionsByPath.remove(file.canonicalPath)
        handler?.invoke(file)
        if (durationMs <= 0) {
            saveScreenshot(file)
        } else {
            MainScope().launch(block = DelayedCaptureStart(
                durationMs,
                this,
                file,
                null
            ))
        }
    }

    /**
     * Creating a channel that already exists under this ID does not make a second one, so calling
     * this for each new projection adds no channels.
     */
    private fun showForegroundNotification() {
        val channelName = getString(R.string.screenshot_translator)
        val channel =
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            channel
        )

        val modeName =
            "${if (serviceType == 2) getString(2131952409) else channelName}${getString(R.string.notification_content)}"
        val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

        builder.setContentTitle(modeName)
        builder.setSmallIcon(2131231913)
        builder.setColor(getColor(R.color.black_2b2f33))

        val notification = builder.build()
        val notifications = (notificationManager as NotificationManager).activeNotifications
        val notificationExists = notifications.any { it.id == NOTIFICATION_ID }

        // The service is moved to the foreground only when notification 1 is not already showing.
        // From Android 10 on, this goes through ForegroundStarter.
        if (!notificationExists) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundStarter.start(this, notification)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "ScreenCaptureServiceChannel"

        private const val NOTIFICATION_ID = 1

        /**
         * Set only by setupImageReader once the screenshot reader is ready, and cleared at the
         * start of setupImageReader and in onDestroy.
         */
        var instance: MediaProjectionService? = null
    }
}
