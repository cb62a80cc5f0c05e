/*
 * Passes the camera screen's recognition results on to the display. CamOcrResultListener stores
 * the photo as the screen's result bitmap, then runs transResultDisplay on the activity's
 * lifecycle scope. ScanBitmapCoroutine wraps scanBitmapCoroutine as a coroutine block for the
 * shown photo.
 */
package app.camera

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.ocr.OcrResultListener
import app.overlay.TranslationLabel
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.launch

/** The camera screen's recognition consumer: the labels are drawn over [bitmap] (transResultDisplay). */
class CamOcrResultListener(
    private val activity: CamTransActivity,
    private val bitmap: Bitmap,
    private val mode: Int,
) : OcrResultListener {
    /**
     * This is taken when the listener is built, so the time handed on dates from before
     * recognition, not from when the results arrive.
     */
    private val startTime = System.currentTimeMillis()

    override fun onResult(labels: List<TranslationLabel>, blocks: List<Text.TextBlock>) {
        // It is set before the launch, so the bitmap is in place when transResultDisplay runs.
        activity.resultBitmap = bitmap
        activity.lifecycleScope.launch {
            transResultDisplay(startTime, activity, labels.isNotEmpty(), mode, ArrayList(labels))
        }
    }
}

/** SwitchAction(7)'s coroutine: OCR and translation of the shown photo. */
class ScanBitmapCoroutine(
    private val bitmap: Bitmap,
    private val activity: CamTransActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scanBitmapCoroutine(bitmap, activity)
}
