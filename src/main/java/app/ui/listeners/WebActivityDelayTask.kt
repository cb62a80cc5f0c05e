/*
 * Waits 301 ms, then calls WebActivity.finishSuper unless the activity is already finishing.
 */
package app.ui.listeners

import com.easy.all.language.translate.ui.start.WebActivity
import kotlinx.coroutines.delay

suspend fun webActivityDelayTask(activity: WebActivity) {
    delay(301L)
    if (activity.isFinishing()) {
        return
    }
    WebActivity.finishSuper(activity)
}
