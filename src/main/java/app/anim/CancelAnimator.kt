package app.anim

import android.animation.Animator
import animkit.AnimExt

/** Stops this animator for good: listeners detached, then cancelled. */
fun Animator.cancelAnimator() = AnimExt.release(this)
