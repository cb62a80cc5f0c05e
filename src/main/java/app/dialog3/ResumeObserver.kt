/*
 * Runs a row action once the language dialog resumes after having been paused, and only if
 * USER_LEVEL has become 1 by then.
 */
package app.dialog3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.floating.CallbackDispatcher
import app.support.KvStore

class ResumeObserver(
    private val fragment: LanguageSelectDialog,
    private val action: CallbackDispatcher,
    private val holder: RecyclerView.ViewHolder
) : LifecycleEventObserver {

    /**
     * Set on ON_PAUSE and required before ON_RESUME counts. An observer added to an already
     * resumed lifecycle first receives a catch-up ON_RESUME, and this flag makes it ignore that
     * event.
     */
    private var resumed = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            resumed = true
        } else if (event == Lifecycle.Event.ON_RESUME && resumed) {
            // The observer removes itself on the first qualifying resume or on ON_DESTROY, so the
            // action runs at most once. On ON_DESTROY it leaves without running the action.
            fragment.lifecycle.removeObserver(this)
            resumed = false
            val level = KvStore.getInt("USER_LEVEL", 0)
            if (level == 1) {
                action.invoke(holder)
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.lifecycle.removeObserver(this)
            resumed = false
        }
    }
}
