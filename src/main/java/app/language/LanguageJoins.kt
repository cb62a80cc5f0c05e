package app.language

import app.camera.ClickListenerFactory
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity

/** The result callback CallbackAdapter kind 0 hands a task's success value to. */
typealias ResultLambda = (Any?) -> Any?

/** SwitchAction under the name CallbackAdapter's gallery arm uses (kind 8 loads the picked image). */
typealias UriAction = app.floating.SwitchAction

/** True while the screen is finishing or gone; picks arriving then are dropped. */
fun FileTransSelectActivity.isClosing(): Boolean = isFinishing || isDestroyed

/**
 * The screen state a gallery pick switches the camera screen to while the image loads: the
 * shooting state (camera closed, progress shown), which LoadImageCoroutine's result then replaces.
 */
val CamTransActivity.galleryMode: Int get() = STATE_SHOOTING

/** CamTransActivity.setState under the name the gallery pick uses. */
fun CamTransActivity.switchMode(mode: Int) = setState(mode)

/**
 * The gallery prompt's cancel (kind 0): back to the live preview, as a declined offline prompt after
 * the shutter does (ClickListenerFactory kind 2).
 */
class CameraDialogAction(private val activity: CamTransActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = ClickListenerFactory(activity, 2).invoke()
}
