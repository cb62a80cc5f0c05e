/*
 * Finishes the activity after a 301 ms pause unless it is already destroyed or finishing;
 * FinishActivityCoroutine is a type alias for AnimatorCallbacks.
 */
package app.ui.listeners

import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.finishActivity(activity: StartActivity) {
    delay(301)
    if (!activity.isDestroyed && !activity.isFinishing) {
        activity.finish()
    }
}

typealias FinishActivityCoroutine = app.wordle.AnimatorCallbacks
