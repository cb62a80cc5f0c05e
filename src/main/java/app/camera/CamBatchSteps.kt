package app.camera

import android.graphics.Rect
import android.graphics.RectF
import app.language.LanguageSettings
import app.language.OcrHelper
import app.overlay.TranslationLabel
import app.support.LanguageMap
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.google.mlkit.vision.text.Text

/* The camera screen's batch path (transBatchLoader): the recognised blocks, their translation, the result. */

/** The recognised text blocks the batch path translates (the screen's transResults), or null. */
val CamTransActivity.lines: List<Text.TextBlock>?
    get() = transResults?.filterIsInstance<Text.TextBlock>()

/** Hands the translated labels to transResultDisplay, with the start time and engine of the batch. */
class SaveTranslationJob(
    private val startTimeMillis: Long,
    private val activity: CamTransActivity,
    private val engineType: Int,
) {
    suspend fun invoke(labels: List<TranslationLabel>) {
        transResultDisplay(startTimeMillis, activity, labels.isNotEmpty(), engineType, ArrayList(labels))
    }
}

/**
 * Translates every block from [source] into the target language in one batch and draws each
 * translation over its block's rect. Results are matched to blocks by position: fewer results than
 * blocks (a failed batch) gives no labels.
 */
suspend fun translateOverlayCoroutine(engineType: Int, lines: List<Text.TextBlock>, source: String, saveJob: SaveTranslationJob) {
    val texts = lines.map { it.text.trim() }
    val translated = LanguageMap.translateBatch(texts, engineType, null)
    val labels = ArrayList<TranslationLabel>()
    if (translated.size == lines.size) {
        val target = LanguageSettings.getTargetLanguage()
        for ((i, block) in lines.withIndex()) {
            val rect = block.boundingBox as Rect? ?: continue
            val bounds = RectF(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
            labels.add(
                TranslationLabel(
                    bounds, OcrHelper.buildFittedLayout(block.text, rect), OcrHelper.buildFittedLayout(translated[i], rect),
                    block.text, translated[i], source, target
                )
            )
        }
    }
    saveJob.invoke(labels)
}
