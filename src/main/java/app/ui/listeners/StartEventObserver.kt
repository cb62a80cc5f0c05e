/*
 * Observes ad events for the start screen. Mode 0 moves to the loading step when an ad is ready,
 * the app is in the foreground and the progress animator is still started or running. Any other
 * mode cancels the activity's ad job.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.ads.AdManager
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.start.StartActivity

internal class StartEventObserver(val activity: StartActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(adLoadEvent: Any?) {
        when(mode) {
            0 ->
                if (BaseApplication.isForeground && AdManager.isAdReady()) {
                    val animator = activity.progressAnimator
                    if (animator != null && (animator.isRunning || animator.isStarted)) {
                        activity.showLoading("AdLoadEvent")
                    }
                }
            else -> activity.adJob?.cancel()
        }
    }
}
