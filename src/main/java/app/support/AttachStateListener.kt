/*
 * Ties an image view's animation to its window attachment: in mode 0 the TranslateAnimation
 * payload is set and started on attach and cancelled on detach; other modes do nothing.
 */
package app.support

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

internal class AttachStateListener(private val targetView: View, private val payload: Any, private val mode: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (mode) {
            0 -> {
                // Both casts throw in mode 0 unless the view is an AppCompatImageView and the
                // payload a TranslateAnimation.
                val imgView = targetView as AppCompatImageView
                val translate = payload as TranslateAnimation
                if (imgView.animation != translate) {
                    imgView.animation = translate
                }
                val myAnim2 = imgView.animation
                myAnim2?.start()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (mode) {
            0 -> {
                val imgView = targetView as AppCompatImageView
                val anim = imgView.animation
                if (anim != null) {
                    // A throw from cancel is swallowed so it cannot escape the callback.
                    try {
                        anim.cancel()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            1 -> {
            }
        }
    }

    private fun onAttached(view: View) {
    }

    private fun onDetached(view: View) {
    }
}
