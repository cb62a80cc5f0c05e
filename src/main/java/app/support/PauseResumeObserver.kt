/*
 * A one-shot observer that waits for a pause and then a resume of lifecycleOwner. On that resume
 * it checks storage permission, logs an event if granted, passes the result to onResumeCallback,
 * and removes itself. Events from other owners are ignored, and ON_DESTROY removes the observer
 * without calling back.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventReporter
import app.util3.AppHelper
import androidx.appcompat.app.AppCompatActivity

class PauseResumeObserver(
    private val lifecycleOwner: AppCompatActivity,
    private val onResumeCallback: (Boolean) -> Unit
) : LifecycleEventObserver {

    /**
     * Makes the catch-up ON_RESUME sent on registration a no-op.
     */
    private var paused = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source != lifecycleOwner) return

        when {
            !paused && event == Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }

            paused && event == Lifecycle.Event.ON_RESUME -> {
                val granted = AppHelper.hasStoragePermission()
                if (granted) {
                    EventReporter.logEvent2("DT_Perm_storage_enable", null)
                    onResumeCallback.invoke(true)
                } else {
                    onResumeCallback.invoke(false)
                }
                lifecycleOwner.lifecycle.removeObserver(this)
            }

            event == Lifecycle.Event.ON_DESTROY -> {
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        }
    }
}
