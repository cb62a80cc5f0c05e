package app.screen.capture

import android.content.Intent
import app.util3.AppHelper
import com.easy.all.language.translate.ui.screen.MediaProjectionCreateActivity
import com.easy.all.language.translate.ui.screen.MediaProjectionService
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * FloatClickListener(1): takes a screenshot into [file]. [onCaptured] runs just before the capture,
 * [resultCallback] gets the status (CaptureResultDispatcher). A running screen reader captures at
 * once; otherwise MediaProjectionCreateActivity asks for capture and starts the service.
 */
class CaptureSessionHolder(
    private val resultCallback: (Any?) -> Any?,
    private val file: File,
    private val onCaptured: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        file.delete()
        val path = file.canonicalPath
        CaptureResultDispatcher.resultsByPath[path] = resultCallback
        CaptureResultDispatcher.sessionsByPath[path] = { onCaptured(it) }
        val service = MediaProjectionService.instance
        if (service != null) {
            service.saveScreenshotDelayed(file, 200L)
        } else {
            val context = AppHelper.getAppContext()
            val intent = Intent(context, MediaProjectionCreateActivity::class.java)
            intent.putExtra("EXTRA_SERVICE_TYPE", 2)
            intent.putExtra("EXTRA_FILE", file)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        return Unit
    }
}
