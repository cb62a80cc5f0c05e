package app.anim

import android.animation.ValueAnimator
import android.view.View
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.chat.ChatBotActivity

/**
 * Frame updates of the chat bot's animators. Kind 3 (target the ChatBotActivity): the waiting
 * text gets one dot per animated step. Kind 4 (target the two prompt images): each image grows and
 * fades out as the animation runs.
 */
class ValueUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            3 -> {
                val activity = target as ChatBotActivity
                val dots = animation.animatedValue as Int
                activity.binding.tvLoading.text = activity.getString(R.string.chat_bot_loading_coming) + ".".repeat(dots)
            }
            else -> {
                val fraction = animation.animatedValue as Float
                for (view in target as List<*>) {
                    view as View
                    view.scaleX = 1f + fraction * 0.5f
                    view.scaleY = 1f + fraction * 0.5f
                    view.alpha = 1f - fraction
                }
            }
        }
    }
}
