package app.ocr

import app.overlay.TranslationLabel
import com.google.mlkit.vision.text.Text

/** Receives the translated labels of one text recognition (empty lists when it failed). */
fun interface OcrResultListener {
    fun onResult(labels: List<TranslationLabel>, blocks: List<Text.TextBlock>)
}
