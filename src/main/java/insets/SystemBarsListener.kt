package insets

import com.blankj.utilcode.util.KeyboardUtils
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import translation.onKeyboardChanged

/** The keyboard height of the text translation screen (0 when it closes). */
class SystemBarsListener(private val activity: TextTranslationActivity) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) = activity.onKeyboardChanged(height > 0)
}
