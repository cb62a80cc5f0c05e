package translation

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.easy.all.language.translate.ui.text.TextTranslationActivity

/** Follows the keyboard through the content's layouts (the window insets say whether it is shown). */
class KeyboardLayoutListener(private val activity: TextTranslationActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val insets = ViewCompat.getRootWindowInsets(activity.binding.contentLayout) ?: return
        val shown = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (shown != activity.hasInputText) activity.onKeyboardChanged(shown)
    }
}

/**
 * The keyboard opened or closed (hasInputText): while typing (mode 1) the buttons follow it: with the
 * keyboard shown the small ones, else the big ones.
 */
fun TextTranslationActivity.onKeyboardChanged(shown: Boolean) {
    hasInputText = shown
    if (mode == 1) updateViewVisibility(binding.etInput.text.isNullOrEmpty(), hasInputText)
}
