package app.chat.ui

import android.animation.ValueAnimator
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BotIdlePromptCoroutine(
    val activity: ChatBotActivity
) : suspend (CoroutineScope) -> Unit {

    // Every 3 seconds, plays the prompt animation while voice input has not been used
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Cancelling the scope interrupts this delay, so the loop ends without waiting out the
            // 3 seconds.
            delay(3000L)
            if (!activity.voiceInputShown && activity.viewModel.autoSpeak) {
                (activity.promptAnimator.value as ValueAnimator).start()
            }
        }
    }
}
