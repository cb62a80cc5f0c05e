/*
 * Handles a finished translation as a single Function1, with the branch chosen by kind when the
 * object is built. For kind 0 it takes ML Kit Text, translates the blocks on
 * DisplayUtils.coroutineScope, builds a TranslationLabel for each block it can place and passes
 * the labels to the OCR listener on the main thread. Any other kind takes a TranslationResult and
 * updates a popup or full text-translation screen. On success that screen shows the text, logs
 * events and updates stored values; on failure it shows a network error toast. payload holds the
 * listener or activity matching kind, and invoke casts it on that assumption.
 */
package app.language

import android.graphics.Rect
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import app.analytics.EventReporter
import app.base.BaseActivity
import app.binding.PopupTransBinding
import app.binding.TextTranslationBinding
import app.core.KeyboardUtils
import app.floating.UsageTracker
import app.helpers.AppUtils
import app.ocr.OcrResultListener
import app.overlay.TranslationLabel
import app.span.ClickSpan
import app.support.DisplayUtils
import app.support.KvStore
import app.support.LanguageMap
import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.text.PopupTransActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * kind 0: OCR result to translate block by block,
 * kind 1: popup translation result, other kinds: text translation screen result.
 */
class TranslateResultCallback : Function1<Any?, Any?> {

    /**
     * The OCR constructor always sets 0; the activity constructor takes the kind from its caller.
     */
    private val kind: Int
    /**
     * Either an OcrResultListener or an activity; each branch of invoke casts it to the type its
     * kind expects.
     */
    private val payload: Any
    /**
     * In the OCR branch this is the source language given to each label; in the other branches it
     * is the argument of the DT_Trans_finish event.
     */
    private val text: String
    /**
     * In the OCR branch, any nonzero value means one translation call per block and 0 means a
     * single batch call. In the other branches 1 logs GPT, 2 logs DS and any other value logs GG.
     */
    private val mode: Int

    constructor(activity: BaseActivity, text: String, mode: Int, kind: Int) {
        this.kind = kind
        payload = activity
        this.text = text
        this.mode = mode
    }

    /**
     * startTime is not stored.
     */
    constructor(startTime: kotlin.jvm.internal.Ref.LongRef, text: String, mode: Int, onResult: OcrResultListener) {
        kind = 0
        this.text = text
        this.mode = mode
        payload = onResult
    }

    /**
     * o is ML Kit Text for kind 0 and a TranslationResult otherwise; every branch returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val ocrText = o as Text
                System.currentTimeMillis()
                val fullText = ocrText.text
                val onResult = payload as OcrResultListener
                // Returns at once, so the OCR branch ends before any block is translated.
                DisplayUtils.coroutineScope.launch {
                    // This is a read-only view over ocrText.textBlocks, not a copy.
                    val blocks: List<Text.TextBlock> = Collections.unmodifiableList(ocrText.textBlocks)
                    // The translation work runs in a second coroutine on the same scope.
                    DisplayUtils.coroutineScope.launch {
                        val labels = ArrayList<TranslationLabel>()
                        // Per-block path: a block gets a label only when its text is non-empty,
                        // its call returns code 0 and it has a bounding box, so labels can be
                        // shorter than blocks.
                        if (mode != 0) {
                            // Translate every non-empty block on its own
                            for (block in blocks) {
                                if (block.text.length > 0) {
                                    val sourceLang = text
                                    val targetLang = LanguageSettings.getTargetLanguage()
                                    // The result is cast to TranslationResult; b holds the
                                    // translated text.
                                    val res = LanguageSettings.translateWithDefaults(
                                        0, mode, 304, block.text,
                                        sourceLang, targetLang, true, true, false
                                    ) as TranslationResult
                                    if (res.code == 0) {
                                        val rect = block.boundingBox as Rect?
                                        if (rect != null) {
                                            val bounds = RectF(
                                                rect.left.toFloat(), rect.top.toFloat(),
                                                rect.right.toFloat(), rect.bottom.toFloat()
                                            )
                                            // The original and the translated text are both fitted
                                            // to the same block box.
                                            val layout = OcrTranslator.buildFittedLayout(block.text, rect)
                                            val translatedLayout = OcrTranslator.buildFittedLayout(res.b, rect)
                                            val label = TranslationLabel(
                                                bounds, layout, translatedLayout, block.text, res.b,
                                                sourceLang, targetLang
                                            )
                                            labels.add(label)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Texts are trimmed for the batch request, but the layouts below use
                            // the untrimmed block text.
                            val texts = ArrayList<String>()
                            for (block in blocks) {
                                texts.add(block.text.trim())
                            }
                            val translated = LanguageMap.translateBatch(texts, mode, null) as List<*>
                            // Translations are paired with blocks by position, so the sizes must
                            // match; with 3 blocks and 3 strings, block 2 takes translated[2].
                            if (translated.size == blocks.size) {
                                var i = 0
                                for (block in blocks) {
                                    val tgtLang = LanguageSettings.getTargetLanguage()
                                    val translatedText = translated[i] as String
                                    val rect = block.boundingBox as Rect?
                                    if (rect != null) {
                                        val bounds = RectF(
                                            rect.left.toFloat(), rect.top.toFloat(),
                                            rect.right.toFloat(), rect.bottom.toFloat()
                                        )
                                        val layout1 = OcrTranslator.buildFittedLayout(block.text, rect)
                                        val layout2 = OcrTranslator.buildFittedLayout(translatedText, rect)
                                        val label = TranslationLabel(
                                            bounds, layout1, layout2, block.text, translatedText,
                                            text, tgtLang
                                        )
                                        labels.add(label)
                                    }
                                    // i advances even for blocks without a box, which keeps later
                                    // blocks on their own translation.
                                    i++
                                }
                            } else {
                                // On a size mismatch labels is still empty here, and return@launch
                                // skips the normal applyLabels call.
                                withContext(Dispatchers.Main) {
                                    applyLabelsFallback(onResult, labels, blocks)
                                }
                                return@launch
                            }
                        }
                        // Listener callbacks run on the main thread.
                        withContext(Dispatchers.Main) {
                            applyLabels(onResult, labels, blocks)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val result = o as TranslationResult
                val activity = payload as PopupTransActivity
                // A destroyed or finishing popup is left untouched.
                if (activity.isDestroyed) return Unit
                if (activity.isFinishing) return Unit
                // Set before the result code is checked, so a failed result also updates lastText.
                activity.lastText = result.lang
                if (result.code == 0) {
                    val binding = activity.binding as PopupTransBinding
                    binding.tvTranslation.text = result.text
                    EventReporter.logEventWithArg("DT_Trans_finish", text)
                    val string = when (mode) {
                        1 -> "GPT"
                        2 -> "DS"
                        else -> "GG"
                    }
                    EventReporter.logEventWithArg("DT_Trans_any", string)
                    KvStore.putValue(true, "ikdjlvshnlkvfwfwe")
                    AppUtils.reportPendingAdValueEvents()
                    UsageTracker.rolloverUsageLimits()
                    // Three stored counters each rise by one per success, each starting from 0
                    // when not yet stored.
                    val current = KvStore.getInt("LLnFCKFDgl", 0)
                    KvStore.putValue(current + 1, "LLnFCKFDgl")
                    val count = KvStore.getInt("MdWLDbofHn", 0)
                    KvStore.putValue(count + 1, "MdWLDbofHn")
                    val total = KvStore.getInt("KUpriPEKqI", 0)
                    KvStore.putValue(total + 1, "KUpriPEKqI")
                    // Loading is cleared on both success and failure.
                    activity.setLoading(false)
                    Unit
                } else {
                    ToastUtils.show(activity, R.string.err_net_empty)
                    activity.setLoading(false)
                    Unit
                }
            }
            else -> {
                val result = o as TranslationResult
                val activity = payload as TextTranslationActivity
                if (activity.isDestroyed) return Unit
                if (activity.isFinishing) return Unit
                // The binding is read before the code check because the failure path also needs
                // the input field.
                val binding = activity.binding as TextTranslationBinding
                if (result.code == 0) {
                    binding.tvTranslation.text = result.text
                    EventReporter.logEventWithArg("DT_Trans_finish", text)
                    val string = when (mode) {
                        1 -> "GPT"
                        2 -> "DS"
                        else -> "GG"
                    }
                    EventReporter.logEventWithArg("DT_Trans_any", string)
                    KvStore.putValue(true, "ikdjlvshnlkvfwfwe")
                    AppUtils.reportPendingAdValueEvents()
                    // The prompt-finish event is logged once, and then hint mode is switched off.
                    if (activity.isHintMode) {
                        EventReporter.logEvent2("DT_prompt_finish", null)
                        activity.isHintMode = false
                    }
                    // Offer the detected language when it differs from the chosen one
                    if (result.lang.length > 0 && result.lang != activity.fromLang) {
                        val lang = result.lang
                        // Keeps the detected language, which is also carried by the ClickSpan
                        // built below.
                        activity.pendingText = result.lang
                        val label = LanguageSettings.getLanguageLabel(lang)
                        val hint = activity.getString(R.string.trans_suggested_lang, label)
                        val lv = binding.tvDetectedLang
                        lv.visibility = View.VISIBLE
                        // LinkMovementMethod is what lets the ClickSpan on this TextView receive
                        // taps.
                        binding.tvDetectedLang.movementMethod = LinkMovementMethod.getInstance()
                        val sb = SpannableStringBuilder()
                        sb.append(hint)
                        // Highlights the language label inside the hint in the branding colour and
                        // attaches a ClickSpan that carries this result.
                        app.span.Spans.highlight(sb, label, 0, activity.getColor(R.color.branding), ClickSpan(activity, result, 1), 54)
                        val spanned = SpannedString(sb)
                        binding.tvDetectedLang.text = spanned
                    } else {
                        // Hidden when no language was detected or it equals the chosen source
                        // language.
                        binding.tvDetectedLang.visibility = View.GONE
                    }
                    activity.setMode(3)
                    val height = binding.layoutContent.height
                    // Both panes get half of the content height minus a 1dp gap, using integer
                    // division; 1001 px with dpToPx(1) of 3 gives 499 each.
                    val halfHeight = (height - DisplayUtils.dpToPx(1)) / 2
                    binding.layoutInput.layoutParams.height = halfHeight
                    binding.layoutResult.layoutParams.height = halfHeight
                    // requestLayout is needed because the layoutParams heights were changed
                    // directly.
                    binding.layoutInput.requestLayout()
                    binding.layoutResult.requestLayout()
                    Unit
                } else {
                    ToastUtils.show(activity, R.string.err_net_empty)
                    // The input is enabled again, focused and given the keyboard so the text can
                    // be sent again.
                    binding.etInput.isEnabled = true
                    binding.etInput.requestFocus()
                    KeyboardUtils.showKeyboard(binding.etInput)
                    Unit
                }
            }
        }
    }

}
