/*
 * Routes Animator events to one of three behaviours picked by kind, casting target and owner to
 * whatever that behaviour expects. Kind 0 clears a finished Lottie celebration and hides it. Kind
 * 1 resets a field when the animation starts. On each repeat it updates fields of its Z0 objects
 * and may restart the animator. Any other kind ends the start screen: it cancels two jobs and
 * navigates on. The secondary constructor fixes kind at 1 and stores the ring as target and the
 * drawable as owner, so the casts in the kind 1 branches line up.
 */
package app.wordle

import android.animation.Animator
import android.view.View
import app.binding.ActivityWordleResultBinding
import com.airbnb.lottie.LottieAnimationView
import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.Job

// kind 0 hides the celebration view, 1 advances the ring of a drawable, any other continues the start screen
class AnimatorCallbacks(val kind: Int, val target: Any, val owner: Any) : Animator.AnimatorListener {
    constructor(drawable: Z0.d_2, ring: Z0.c_2) : this(1, ring, drawable)

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> Unit
            1 -> (owner as Z0.d_2).x = 0.0f
            else -> Unit
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                (target as LottieAnimationView).clearAnimation()
                with(owner as ActivityWordleResultBinding) {
                    lotCelebrate.visibility = View.GONE
                }
            }
            1 -> Unit
            else -> {
                (target as Job).cancel(null)
                val activity = owner as StartActivity
                activity.loadingJob?.cancel(null)
                // Navigation happens only when no ad is showing and none is deferred; otherwise
                // the screen is left as it is.
                if (!activity.isAdShowing() && !activity.isAdDeferred) {
                    activity.navigateNext(false)
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            0 -> Unit
            1 -> {
                val drawable = owner as Z0.d_2
                val ring = target as Z0.c_2
                drawable.a(1.0f, ring, true)
                ring.k = ring.e
                ring.l = ring.f
                ring.m = ring.g
                ring.a((ring.j + 1) % ring.i.size)
                // When y is set, it is cleared, and the animator is cancelled and restarted with
                // the new duration. Otherwise x grows by 1 on every repeat after being reset to 0
                // in onAnimationStart.
                if (drawable.y) {
                    drawable.y = false
                    animator.cancel()
                    animator.duration = 1332L
                    animator.start()
                    if (ring.n) ring.n = false
                } else {
                    drawable.x += 1.0f
                }
            }
            else -> Unit
        }
    }
}
