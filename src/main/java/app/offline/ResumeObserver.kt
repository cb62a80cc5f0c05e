/*
 * Retries the download only after a real pause and resume of the activity. The observer removes
 * itself on that resume or on destroy, so it acts at most once. A resume with no earlier pause
 * does nothing.
 */
package app.offline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.support.KvStore
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity

/**
 * A `LifecycleEventObserver` that runs [OfflineItemViewHolder.deleteItem] again when the
 * activity resumes after a pause and the user level is 1, then stops observing.
 */
class ResumeObserver(
    val activity: OfflineSettingActivity,
    val holder: OfflineItemViewHolder,
    val adapter: OfflineSettingAdapter
) : LifecycleEventObserver {

    /**
     * Only ON_PAUSE sets this, so the ON_RESUME replayed when the observer is added to an already
     * resumed activity is ignored.
     */
    var paused = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_PAUSE) {
            val lc = activity.lifecycle
            if (event == Lifecycle.Event.ON_RESUME && paused) {
                lc.removeObserver(this)
                paused = false
                // USER_LEVEL is read with a default of 0, so a missing key skips the retry, though
                // the observer is still removed.
                if (KvStore.getInt("USER_LEVEL", 0) == 1) {
                    OfflineItemViewHolder.deleteItem(activity, holder, adapter)
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                lc.removeObserver(this)
                paused = false
            }
        } else {
            paused = true
        }
    }
}
