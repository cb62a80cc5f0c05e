package app.screen.capture

import com.easy.all.language.translate.ui.screen.MediaProjectionService
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits [durationMs], then saves the screenshot to [file]. The continuation slot is unused. */
class DelayedCaptureStart(
    private val durationMs: Long,
    private val service: MediaProjectionService,
    private val file: File,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(durationMs)
        service.saveScreenshot(file)
    }
}
