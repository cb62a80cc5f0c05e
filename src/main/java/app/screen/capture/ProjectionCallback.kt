package app.screen.capture

import android.media.projection.MediaProjection
import com.easy.all.language.translate.ui.screen.MediaProjectionService

/**
 * Registered on the service's MediaProjection. When the projection is stopped from outside (the
 * user revokes the capture), the service stops too; the service unregisters it before its own stop().
 */
class ProjectionCallback(private val service: MediaProjectionService) : MediaProjection.Callback() {
    override fun onStop() {
        service.stopSelf()
    }
}
