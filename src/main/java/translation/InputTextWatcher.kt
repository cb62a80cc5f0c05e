package translation

import android.text.Editable
import android.text.TextWatcher
import com.easy.all.language.translate.ui.text.TextTranslationActivity

/** Edits of the text translation input: typing enters mode 1, and the buttons follow the text. */
class InputTextWatcher(private val activity: TextTranslationActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (activity.mode == 0 && !s.isNullOrEmpty()) activity.setMode(1)
        if (activity.mode == 1) activity.updateViewVisibility(s.isNullOrEmpty(), activity.hasInputText)
    }
}
