package app.overlay

import android.graphics.RectF
import android.text.StaticLayout

/**
 * One recognised text block: its rect in bitmap pixels, the source and translated text each
 * fitted to that rect (OcrHelper.buildFittedLayout), and the languages used to speak them.
 */
class TranslationLabel(
    val bounds: RectF,
    val sourceLayout: StaticLayout?,
    val targetLayout: StaticLayout?,
    val sourceText: String,
    val targetText: String,
    val sourceVoice: String,
    val targetVoice: String,
)
