/*
 * Listens to start screen animators, with mode choosing the behaviour. In mode 0 it shows the
 * progress bar at alpha 0 when the animation starts and starts the loading flow when it ends. Any
 * other mode asks for notification permission when its animation ends. End callbacks do nothing
 * once the activity is destroyed or finishing.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.start.StartActivity

internal class StartAnimatorListener(val activity: StartActivity, val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when(mode) {
            0 -> {
                super.onAnimationEnd(animation)
                if (!activity.isDestroyed && !activity.isFinishing) {
                    if (!BaseApplication.isForeground) {
                        // In the background the loading flow is not started here; the pending flag
                        // is left for the activity to act on later.
                        activity.pendingNotifyReload = true
                    } else {
                        activity.startLoadingFlow()
                    }
                }
            }

            else -> {
                super.onAnimationEnd(animation)
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.requestNotificationPermission()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when(mode) {
            0 -> {
                super.onAnimationStart(animation)
                activity.binding.progressbar.visibility = View.VISIBLE
                activity.binding.progressbar.alpha = 0f
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
