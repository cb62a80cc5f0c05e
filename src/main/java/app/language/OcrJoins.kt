package app.language

import app.ocr.OcrResultListener
import app.overlay.TranslationLabel
import com.google.mlkit.vision.text.Text

/** OcrHelper.recognizeText's success handler: TranslateResultCallback kind 0. */
typealias RecognitionResultHandler = TranslateResultCallback

/** The layout fitting used for the labels. */
typealias OcrTranslator = OcrHelper

/** Hands the translated labels to the consumer (on the main thread). */
fun applyLabels(onResult: OcrResultListener, labels: List<TranslationLabel>, blocks: List<Text.TextBlock>) {
    onResult.onResult(labels, blocks)
}

/** The batch result did not match the blocks: the consumer gets the (empty) label list. */
fun applyLabelsFallback(onResult: OcrResultListener, labels: List<TranslationLabel>, blocks: List<Text.TextBlock>) {
    onResult.onResult(labels, blocks)
}
