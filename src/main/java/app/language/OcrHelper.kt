package app.language

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.listeners.TaskListenerAdapter
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OcrHelper {
    @JvmField
    val DEVANAGARI_LANGUAGES = setOf("hi", "mr", "ne", "sa")

    // Binary search for the largest text size whose layout fits inside the rect
    @JvmStatic
    fun buildFittedLayout(text: String, rect: Rect): StaticLayout? {
        // Search bounds are text sizes in pixels; no size above the rect's height is tried, and a
        // height of 0 returns on the first pass at size 0.
        var minSize = 0
        var maxSize = rect.height()
        var result: StaticLayout? = null
        var fitting: StaticLayout? = null
        var fittingSize = 0f
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = maxSize.toFloat()
        while (result == null) {
            // The midpoint may be fractional: with bounds 25 and 26 the final layout uses 25.5,
            // and that is the layout returned if it fits.
            paint.textSize = (minSize + maxSize) / 2.0f
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, rect.width())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0.0f, 1.1f)
                .build()
            // The layout is kept before the fit check; the returned layout is the last one proven
            // to fit, or the last midpoint tried if none fits.
            if (abs(minSize - maxSize) <= 1) {
                result = layout
            }
            var maxLineWidth = 0.0f
            for (i in 0 until layout.lineCount) {
                maxLineWidth = max(maxLineWidth, layout.getLineWidth(i))
            }
            // Touching an edge counts as overflow because both comparisons use >=.
            if (layout.height >= rect.height() || maxLineWidth >= rect.width()) {
                maxSize = paint.textSize.toInt()
            } else {
                minSize = paint.textSize.toInt()
                fitting = layout
                fittingSize = paint.textSize
            }
        }
        // The layouts share one paint, so it is set back to the size the returned layout was
        // built at.
        if (fitting != null) paint.textSize = fittingSize
        return fitting ?: result
    }

    // OCR 识别
    suspend fun recognizeText(
        image: InputImage, languageId: String, imageHeight: Int,
        preProcess: (() -> Unit)?, callback: app.ocr.OcrResultListener
    ) {
        // Every "zh-" code and "yue" share one recognizer option, and the Devanagari codes share
        // another. Any unlisted code falls to the last branch.
        val recognizer = when {
            languageId.startsWith("zh-") || languageId == "yue" -> TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            languageId == "ja" -> TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            languageId == "ko" -> TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
            languageId in DEVANAGARI_LANGUAGES -> TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
            else -> TextRecognition.getClient(TextRecognizerOptions.Builder().build())
        }
        // preProcess runs on the main thread before recognition starts. startTime is taken after
        // it, so the elapsed time excludes it.
        withContext(Dispatchers.Main) {
            preProcess?.invoke()
        }
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()
        // The closed check and the submission happen while holding the recognizer's lock.
        val task = recognizer.process(image)
        val onRecognized = RecognitionResultHandler(startTime, languageId, imageHeight, callback)
        task.addOnSuccessListener(TaskListenerAdapter(onRecognized, 27))
            .addOnFailureListener(TaskListenerAdapter(callback, 28))
            .addOnCompleteListener { recognizer.close() }
    }
}
