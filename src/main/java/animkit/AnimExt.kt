package animkit

import android.animation.Animator
import android.animation.ValueAnimator

object AnimExt {
    /** Detaches every listener, then cancels, so no end callback runs for [animator]. */
    @JvmStatic
    fun release(animator: Animator) {
        animator.removeAllListeners()
        (animator as? ValueAnimator)?.removeAllUpdateListeners()
        animator.cancel()
    }
}
