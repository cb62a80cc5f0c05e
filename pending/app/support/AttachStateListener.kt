package app.support

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.AppUtils
import com.yandex.div.core.view2.Div2View

/**
 * mode 0 runs a TranslateAnimation on an AppCompatImageView while it is attached. mode 1 acts once
 * on attach. Any other mode acts only on detach.
 */
internal class AttachStateListener(private val targetView: View, private val payload: Any, private val mode: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (mode) {
            0 -> {
                val imgView = targetView as AppCompatImageView
                val translate = payload as TranslateAnimation
                // The animation is assigned only when it differs, then started, so it restarts on
                // every reattach.
                if (imgView.animation != translate) {
                    imgView.animation = translate
                }
                val myAnim2 = imgView.animation
                myAnim2?.start()
            }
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
            0 -> {
                val imgView = targetView as AppCompatImageView
                val anim = imgView.animation
                if (anim != null) {
                    try {
                        // Errors from cancel are ignored so that detaching carries on.
                        anim.cancel()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            1 -> {
            }
            else -> {
                val imageView = targetView as ImageView
                // The listener unregisters on first detach and clears the image change callback on
                // the payload view.
                imageView.removeOnAttachStateChangeListener(this)
                AppUtils.setImageChangeCallback2(payload as View, null)
            }
        }
    }

    private fun onAttached(view: View) {
    }

    private fun onDetached(view: View) {
    }
}
