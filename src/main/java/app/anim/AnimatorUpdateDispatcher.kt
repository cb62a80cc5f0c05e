package app.anim

import android.animation.ValueAnimator
import app.dialog3.VoiceInputDialogFragment

/**
 * Frame updates of a ValueAnimator; kind 5 (the only one in use): the voice dialog's mic
 * indicator takes the animated scale, which follows the voice level.
 */
class AnimatorUpdateDispatcher(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        val indicator = (target as VoiceInputDialogFragment).binding.flIcon
        indicator.scaleX = scale
        indicator.scaleY = scale
    }
}
