package app.camera

import android.content.Intent
import android.hardware.camera2.CameraManager
import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.ui.camera.CamTransActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias ZoomScaleListener = CameraZoomListener

/** CamTransActivity's network listener (kind 0): the AI switchers and offline panels follow the connection. */
typealias SurfaceListenerHolder = listener.CameraListener

/** Keeps CamTransActivity.torchOn in step with the torch of the camera in use. */
class TorchStateCallback(private val activity: CamTransActivity) : CameraManager.TorchCallback() {
    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        if (cameraId == activity.cameraId) activity.torchOn = enabled
    }
}

/**
 * Kind 2: the offline prompt after a capture was declined, so the screen goes back to the live
 * preview. Kind 3: a tap on the photo outside every text block; the result stays as shown.
 */
class ClickListenerFactory(private val activity: CamTransActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            activity.photoTaken = false
            activity.closeCamera()
            activity.flashMode = 0
            activity.openCamera(activity.previewWidth, activity.previewHeight)
            activity.setState(CamTransActivity.DEFAULT_STATE)
        }
    }
}

/** Kind 1: the shutter; focus locks (triggerAfCoroutine), then AfAeCaptureCallback takes the picture. */
class FallbackForPhotoCoroutine(private val activity: CamTransActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.photoTaken = true
        activity.lifecycleScope.launch { triggerAfCoroutine(activity) }
    }
}

/** Recognises and translates the shown photo again (after a model or language change). */
class RestartPreviewTask(
    private val activity: CamTransActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = activity.resultBitmap ?: activity.capturedBitmap ?: return
        scanBitmapCoroutine(bitmap, activity)
    }
}

/** Shares the selected block's text, source or translation as shown. */
class ShareResultTask(
    private val activity: CamTransActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val noteImage = activity.binding.noteImage
        val label = noteImage.getSelectLabel() ?: return
        val text = if (noteImage.showSource) label.sourceText else label.targetText
        withContext(Dispatchers.Main) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(send, null))
        }
    }
}
