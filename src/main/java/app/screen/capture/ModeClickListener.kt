package app.screen.capture

import android.view.View
import com.easy.all.language.translate.ui.screen.MediaProjectionCreateActivity

/**
 * MediaProjectionCreateActivity's three mode buttons: [mode] 0 mirrors the screen (service type 1),
 * 1 takes screenshots (type 2, the ImageReader mode), 2 records (type 4). The chosen type then asks
 * for capture as a new intent would.
 */
class ModeClickListener(
    val activity: MediaProjectionCreateActivity,
    val mode: Int,
) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        activity.serviceType = when (mode) {
            0 -> 1
            1 -> 2
            else -> 4
        }
        activity.requestCapture()
        return Unit
    }
}
