package app.screen.capture

import androidx.lifecycle.withStarted
import com.easy.all.language.translate.ui.screen.ScreenTransActivity
import core.FloatingHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Launched from ScreenTransActivity.onStart: once the screen is started the floating ball is
 * hidden (onDestroy shows it again).
 */
class LifecycleAwaitCoroutine(
    private val activity: ScreenTransActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.withStarted {
            FloatingHolder.get().hideFloating()
        }
    }
}
