package focus

import android.view.View
import com.easy.all.language.translate.ui.text.TextTranslationActivity

/**
 * Focus changes of a screen's input; kind 2, the text translation input: taking focus from the empty
 * state (mode 0), after a failed translation (mode 2, whose input is disabled until the failure
 * re-enables it), or from a shown result (mode 3) when the user gives it (the window has focus; the
 * input re-enabled as the result shows can take the focus before that), enters the typing state (mode 1).
 */
class FocusChangeListener(private val host: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val activity = host as TextTranslationActivity
        if (hasFocus && (activity.mode == 0 || activity.mode == 2 || (activity.mode == 3 && v.hasWindowFocus()))) activity.setMode(1)
    }
}
