/*
 * Carries out text-screen actions chosen by type. Type 0 takes the trimmed input, splits the panes
 * evenly, switches to mode 2 and translates on the view model's IO scope, reporting through a
 * TranslateResultCallback. Type 1 logs an event and asks for record permission, handing over a
 * type-2 handler with the same text. Type 2 opens the voice-input dialog with this handler's text
 * as its source.
 */
package app.ui.popup2

import androidx.lifecycle.viewModelScope
import app.analytics.EventReporter
import app.bridge2.ForwardingAdapter
import com.blankj.utilcode.util.KeyboardUtils
import app.dialog3.VoiceInputDialogFragment
import app.language.TranslateResultCallback
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextActionHandler(
    private val activity: TextTranslationActivity,
    private val text: String,
    private val type: Int
) : () -> Unit {

    /**
     * This constructor always yields type 2, the voice-dialog action; note that its arguments come
     * in text-first order.
     */
    constructor(text: String, activity: TextTranslationActivity) : this(activity, text, 2)

    override fun invoke() {
        when (type) {
            0 -> {
                if (!activity.activityGone) {
                    val inputStr = activity.binding.inputText.text.toString().trim()
                    // Blank or whitespace-only input does nothing: the layout, mode and
                    // translation are all left alone.
                    if (inputStr.isNotEmpty()) {
                        activity.binding.focusAnchor.requestFocus()
                        KeyboardUtils.hideSoftInput(activity)

                        val totalHeight = activity.binding.paneContainer.height
                        // Each pane gets half of the container minus the divider margin. A 1000 px
                        // container with a 40 px margin gives 480 px each; integer division drops
                        // an odd pixel.
                        val halfHeight = (totalHeight - activity.dividerMarginPx) / 2

                        activity.binding.upperPane.layoutParams.height = halfHeight
                        activity.binding.lowerPane.layoutParams.height = halfHeight
                        activity.binding.upperPane.requestLayout()
                        activity.binding.lowerPane.requestLayout()

                        activity.setMode(2)

                        // These values are read on the main thread before the launch, so the IO
                        // coroutine works on a snapshot instead of touching the views.
                        val aiType = activity.binding.aiTypeView.aiType
                        val viewModel = activity.viewModel
                        val fromLang = activity.fromLang
                        val toLang = activity.toLang
                        val callback = TranslateResultCallback(activity, text, aiType, 2)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // The arguments are positional: fromLang fills textSaveCoroutine's
                            // targetLang parameter and toLang fills its sourceLang.
                            textSaveCoroutine(
                                inputStr,
                                fromLang,
                                toLang,
                                aiType,
                                viewModel,
                                callback
                            )
                        }
                    }
                }
            }

            1 -> {
                EventReporter.logEvent2("DT_Txt_trans_s2t", null)
                activity.runWithRecordPermission(TextActionHandler(text, activity))
            }

            else -> {
                val voiceDialog = VoiceInputDialogFragment()
                voiceDialog.source = text
                // Whatever the dialog produces is routed back to the activity through
                // ForwardingAdapter.
                voiceDialog.onResult = ForwardingAdapter(activity, 18)
                voiceDialog.showIn(activity)
            }
        }
    }
}
