/*
 * Acts when a flip animation ends, choosing its work by kind. Kind 0 counts finished flips in a
 * shared IntRef and compares the count with the grid's column count. Other kinds hide the view and
 * call an optional function.
 */
package app.wordle.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.floating.UiCallback
import app.history.SearchDialog
import com.easy.all.language.translate.ui.wordle.view.LettersGridView
import kotlin.jvm.internal.Ref

class TileFlipEndListener(
    private val counter: Any,
    private val view: View,
    private val callback: Any?,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                // fires the callback once every tile of the row has flipped
                (counter as Ref.IntRef).element++
                if (counter.element >= (view as LettersGridView).columnCount) {
                    (callback as UiCallback).invoke(true)
                }
            }
            else -> {
                // A detached dialog skips both hiding the view and the callback.
                if ((counter as SearchDialog).isDetached) {
                    return
                }
                view.visibility = View.GONE
                (callback as (() -> Unit)?)?.invoke()
            }
        }
    }
}
