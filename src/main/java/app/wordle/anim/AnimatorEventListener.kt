/*
 * Dispatches animator callbacks by an integer kind. On end, kind 0 passes true to a
 * WordleActivityAction, kind 3 resets a view's translation and clip, kind 14 calls an optional
 * function, and any other kind throws. Cancel and start always fall through to the adapter's
 * defaults.
 */
package app.wordle.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.wordle.WordleActivityAction

// kind selects the target's type and the action taken on its animation events
class AnimatorEventListener(private val target: Any?, private val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Binding a view always fixes kind 3, so its end event clears that view's translation and
     * clip.
     */
    constructor(view: View) : this(kind = 3, target = view as Any)

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                (target as WordleActivityAction).invoke(true)
            }
            3 -> {
                val view = target as View
                view.translationY = 0f
                view.clipBounds = null
            }
            14 -> {
                // A null target is accepted; the safe call then does nothing.
                val function = target as (() -> Unit)?
                function?.invoke()
            }
            // The library kinds sit in AnimatorEventListenerMerged.kt.
            else -> throw UnsupportedOperationException()
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            else -> super.onAnimationStart(animator)
        }
    }
}
