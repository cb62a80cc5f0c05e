package app.screen.capture

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Screenshot hand-off between the floating ball and MediaProjectionService, keyed by the file's
 * canonical path. [sessionsByPath]: run once just before capture (hides the ball);
 * [resultsByPath]: the result callback, given 0 (written), 1 (save failed) or 2 (no permission).
 */
object CaptureResultDispatcher {
    val sessionsByPath: MutableMap<String, (File) -> Any?> = ConcurrentHashMap()
    val resultsByPath: MutableMap<String, (Any?) -> Any?> = ConcurrentHashMap()

    fun deliverResult(file: File, status: Int) {
        sessionsByPath.remove(file.canonicalPath)
        resultsByPath.remove(file.canonicalPath)?.invoke(status)
    }
}
