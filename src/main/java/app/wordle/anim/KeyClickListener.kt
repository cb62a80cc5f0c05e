package app.wordle.anim

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.easy.all.language.translate.ui.wordle.view.KeyboardView

// kind selects the key type (0: icon key, 1: text key) or the delegated click (other values)
class KeyClickListener(
    private val view: Any,
    private val host: KeyEvent.Callback,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Disabled keys swallow the click. The check reads the bound view, not the clicked
                // view v.
                if ((view as AppCompatImageView).isEnabled) {
                    (host as KeyboardView).onKeyClickListener?.invoke(v, payload as String)
                }
            }
            1 -> {
                if ((view as TextView).isEnabled) {
                    (host as KeyboardView).onKeyClickListener?.invoke(v, payload as String)
                }
            }
            // The SDK's delegated click sits in KeyClickListenerMerged.kt.
            else -> throw UnsupportedOperationException()
        }
    }
}
