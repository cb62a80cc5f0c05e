/*
 * Replays actions that BaseActivity queued while resumePending was set. This happens once, on the
 * next resume, and then the queue is emptied. Create resets the flag. Destroy drops any queued
 * actions and unregisters this observer.
 */
package com.easy.all.language.translate.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.base.BaseActivity

class BaseActivityLifecycleObserver(val activity: BaseActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                activity.resumePending = false
            }

            Lifecycle.Event.ON_RESUME -> {
                // Run the pending actions once, then drop them
                if (activity.resumePending) {
                    // The flag is lowered before the actions run, so a resume with nothing pending
                    // skips the replay.
                    activity.resumePending = false
                    // Actions run in queue order.
                    activity.pendingActions.value.forEach { it.invoke() }
                    activity.pendingActions.value.clear()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Actions still queued at destroy are discarded unrun.
                activity.pendingActions.value.clear()
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
