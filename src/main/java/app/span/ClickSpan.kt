package app.span

import android.text.style.ClickableSpan
import android.view.View
import app.language.TranslationResult
import com.easy.all.language.translate.ui.text.TextTranslationActivity

/**
 * A tappable part of a text; kind 1, the text translation screen's "translate from <detected
 * language>" suggestion: the detected language becomes the source and the text is translated again.
 */
class ClickSpan(private val host: Any, private val result: Any?, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity = host as TextTranslationActivity
        val lang = (result as TranslationResult).detectedLang
        if (lang.isEmpty() || activity.isBusy()) return
        activity.fromLang = lang
        activity.updateLanguageLabels()
        activity.translateStartText("txt1")
    }
}
