package app.support

// Parked in pending/, out of the build: the library arms of AttachStateListener. Mode 1 is DivKit's Div2View
// attach hook; the detach arm for other modes clears the image-change callback of a transition's image clone
// (AppUtilsMerged.captureTransitionView). The app uses mode 0 only (ChatBotFactory).

import android.view.View
import android.widget.ImageView
import app.ui.AppUtils
import com.yandex.div.core.view2.Div2View

internal class AttachStateListenerMerged(private val targetView: View, private val payload: Any, private val mode: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (mode) {
            1 -> {
                val dView = targetView as Div2View
                // The listener unregisters itself on first attach, so this action runs once.
                dView.removeOnAttachStateChangeListener(this)
                val div2Component = (payload as Div2View).`getDiv2Component$div_release`()
                div2Component.D().a()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (mode) {
            else -> {
                val imageView = targetView as ImageView
                // The listener unregisters on first detach and clears the image change callback on
                // the payload view.
                imageView.removeOnAttachStateChangeListener(this)
                AppUtils.setImageChangeCallback2(payload as View, null)
            }
        }
    }
}
