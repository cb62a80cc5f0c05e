/*
 * Turns dialog callbacks into updates on a screen held as an untyped target. onResult treats the
 * target as a ChatTransActivity. It picks the conversation side by comparing the start language
 * with the source language, sets the language labels, shows the text in that row, then starts
 * translation. onConfirmed treats the target as an UninstallActivity instead.
 */
package app.ads.bridge

import app.analytics.EventReporter

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.binding.ChatTransBinding

import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.start.UninstallActivity

import app.dialog3.SelectionCallback

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import language.LanguageConstants

import app.support.ExceptionHandlerByKind

import app.ads.AdOwner

open class CallbackBridge : AdOwner, SelectionCallback {

    @JvmField
    val mode: Int
    @JvmField
    val target: Any

    /**
     * Each callback casts target to the type it needs, so a mismatched target throws
     * ClassCastException.
     */
    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    override fun onCancel() {
    }

    override fun onResult(text: String) {
        EventReporter.logEvent2("DT_Conver_trans_s2t", null)

        (target as ChatTransActivity).let {
            // If the start language matches the source, the text fills the second row. Otherwise
            // the end language becomes the source, the labels are reversed and the text fills the
            // first row.
            if (it.startLanguageName == LanguageConstants.sourceLanguage) {
                it.endLanguageName = LanguageConstants.targetLanguage
                it.startText = it.startLanguageName
                it.endText = it.endLanguageName
                (it.bridge() as ChatTransBinding).let {
                    it.secondHintView.visibility = View.GONE
                    it.secondTextView.visibility = View.VISIBLE
                    it.secondTextView.text = text
                }
            } else {
                it.endLanguageName = LanguageConstants.sourceLanguage
                it.startText = it.endLanguageName
                it.endText = it.startLanguageName
                (it.bridge() as ChatTransBinding).let {
                    it.firstHintView.visibility = View.GONE
                    it.firstTextView.visibility = View.VISIBLE
                    it.firstTextView.text = text
                }
            }

            // Translation starts only after the row shows the text, and its coroutine is tied to
            // the activity's lifecycle.
            it.lifecycleScope.launch(ExceptionHandlerByKind(CoroutineExceptionHandler.Key, 2)) {
                it.translateText(text)
            }
        }
    }

    /** The voice dialog closed without a result (SelectionCallback): nothing to do. */
    override fun onDismiss() {
    }

    /** mode 16: UninstallActivity asks for its native ad again, forced. */
    fun onConfirmed() {
        (target as UninstallActivity).loadMaxNativeAds(true)
    }
}
