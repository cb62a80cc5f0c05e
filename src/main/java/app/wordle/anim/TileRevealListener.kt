/*
 * Finishes a tile's flip once the first half leaves the tile edge-on. The tile's entry in items
 * picks its background and text colour, and a second rotation from -90 to 0 degrees then turns it
 * face-up. That animation's end listener counts into the shared IntRef, so the UiCallback gets
 * true after the row's last tile lands.
 */
package app.wordle.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.floating.UiCallback
import app.wordle.TileState
import com.easy.all.language.translate.ui.wordle.view.LettersGridView
import kotlin.jvm.internal.Ref

class TileRevealListener(
    private val index: Int,
    private val controller: UiCallback,
    private val label: TextView,
    private val grid: LettersGridView,
    private val items: ArrayList<*>,
    private val extra: Ref.IntRef,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        val backgroundRes: Int
        val textColorRes: Int
        // Both resources must be set before they are used, so this when has to cover every
        // TileState. An index outside items throws here.
        when (items[index] as TileState) {
            TileState.CORRECT -> {
                backgroundRes = 2131231479
                textColorRes = 2131100699
            }
            TileState.MISPLACED -> {
                backgroundRes = 2131231483
                textColorRes = 2131100699
            }
            TileState.ABSENT -> {
                backgroundRes = 2131231482
                textColorRes = 2131100699
            }
        }
        // The tile is at 90 degrees here, edge-on, so the swap happens out of sight.
        label.background = ContextCompat.getDrawable(label.context, backgroundRes)
        label.setTextColor(ContextCompat.getColor(label.context, textColorRes))

        // second half of the flip, showing the tile's new state
        val flip = ObjectAnimator.ofFloat(label, "rotationX", -90f, 0f).apply {
            // This matches the first half's 200 ms, so a full flip takes 400 ms.
            duration = 200
            interpolator = DecelerateInterpolator()
            addListener(
                TileFlipEndListener(
                    counter = extra,
                    view = grid,
                    callback = controller,
                    kind = 0,
                ),
            )
        }
        flip.start()
    }
}
