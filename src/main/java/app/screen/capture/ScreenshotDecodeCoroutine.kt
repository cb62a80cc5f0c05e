/*
 * Decodes the screenshot on the IO dispatcher and shows it on Main. It then hands the image to
 * OCR, whose listener later redraws it with the recognised labels.
 */
package app.screen.capture

import android.graphics.BitmapFactory
import app.config.AiConstants
import app.language.OcrHelper
import app.ocr.OcrResultListener
import app.support.KvStore
import com.easy.all.language.translate.ui.screen.ScreenTransActivity
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * ScreenTransActivity: decodes the screenshot, shows it, recognises its text in the screen's
 * source language and draws each block's translation over it (NoteImageView).
 */
class ScreenshotDecodeCoroutine(
    private val file: File,
    private val activity: ScreenTransActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // decodeFile gives null for a missing or unreadable file; the coroutine then stops and
        // shows nothing.
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.absolutePath) } ?: return
        withContext(Dispatchers.Main) {
            // The plain bitmap is shown first, with no labels, and the busy animation runs while
            // recognition works.
            activity.binding.ivImage.showBitmap(bitmap, emptyList<Any>())
            activity.setAnimating(true)
        }
        // The stored engine setting picks the recognition mode, 0 when it was never saved.
        val mode = KvStore.getInt(AiConstants.translateEngineKey, 0)
        OcrHelper.recognizeText(
            InputImage.fromBitmap(bitmap, 0), activity.sourceLanguage, mode, null,
            OcrResultListener { labels, _ ->
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.setAnimating(false)
                    // The same bitmap is drawn again, now with the translated blocks.
                    activity.binding.ivImage.showBitmap(bitmap, labels)
                }
            }
        )

    }
}
