package app.screen.capture

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.easy.all.language.translate.ui.screen.MediaProjectionService

/**
 * Lazy initializers of MediaProjectionService by kind: 0 the MediaProjectionManager, 1 the
 * NotificationManager, 2 a MediaRecorder, 3 the screen density in dpi.
 */
class ServiceLazyProvider(private val service: MediaProjectionService, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> service.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
            1 -> service.getSystemService(Context.NOTIFICATION_SERVICE)
            2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(service) else MediaRecorder()
            else -> service.resources.displayMetrics.densityDpi
        }
    }
}
