/*
 * Forwards a long press on a key to the KeyboardView's long-click handler, along with the key's
 * text, but only while the key view is enabled. Kind 0 casts the view as an image key, and any
 * other kind casts it as a text key.
 */
package app.wordle.anim

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.easy.all.language.translate.ui.wordle.view.KeyboardView

class KeyLongClickListener(
    private val view: View,
    private val keyboard: KeyboardView,
    private val text: String,
    private val kind: Int,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        var handled = false
        when (kind) {
            0 -> {
                if ((view as AppCompatImageView).isEnabled) {
                    val listener = keyboard.onKeyLongClickListener
                    if (listener != null) {
                        handled = listener(v, text) as Boolean
                    }
                }
            }
            else -> {
                if ((view as TextView).isEnabled) {
                    val listener = keyboard.onKeyLongClickListener
                    if (listener != null) {
                        handled = listener(v, text) as Boolean
                    }
                }
            }
        }
        // Stays false when the view is disabled or no handler is set, so the long press is not
        // consumed.
        return handled
    }
}
