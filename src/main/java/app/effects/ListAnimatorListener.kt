package app.effects

import android.animation.Animator
import android.view.View

/**
 * Start and end of the chat bot's prompt animation (kind 2): [shown] views appear when it starts;
 * when it ends or is cancelled, [hidden] views go and [reset] views return to full size and
 * opacity.
 */
class ListAnimatorListener(
    private val shown: List<View>,
    private val hidden: List<View>,
    private val reset: List<View>,
    private val kind: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        for (view in shown) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        for (view in hidden) view.visibility = View.GONE
        for (view in reset) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
        }
    }

    override fun onAnimationCancel(animation: Animator) = onAnimationEnd(animation)

    override fun onAnimationRepeat(animation: Animator) {}
}
