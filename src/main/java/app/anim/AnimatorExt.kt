package app.anim

import android.animation.ValueAnimator

/** Cancels the animator if it is started; a failure while cancelling is ignored. */
fun ValueAnimator.cancelAnimation() {
    try {
        if (isRunning || isStarted) cancel()
    } catch (e: Throwable) {
    }
}
