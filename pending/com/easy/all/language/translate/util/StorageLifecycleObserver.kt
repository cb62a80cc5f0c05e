/*
 * Reports whether storage permission was granted after the owner activity pauses and then resumes.
 * A grant is logged as an event and passed as true to onResult. Otherwise false is passed. The
 * observer then detaches. Destroy also detaches it.
 */
package com.easy.all.language.translate.util

import permission.PermissionHelper
import app.util4.EventTracker

class StorageLifecycleObserver(
    val owner: androidx.appcompat.app.AppCompatActivity,
    val onResult: ((Boolean) -> Unit)?
) : androidx.lifecycle.LifecycleEventObserver {
    /**
     * Set by the first pause. Only a resume after that point reports a result.
     */
    var paused = false

    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        if (source == owner) {
            if (!paused && event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                paused = true
                return
            } else if (paused && event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                if (PermissionHelper.isStorageGranted()) {
                    EventTracker.logEvent("DT_Perm_storage_enable", null)
                    onResult?.invoke(true)
                } else {
                    onResult?.invoke(false)
                }
            } else if (event != androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                // Covers every other event, including a repeat pause or a resume before any pause,
                // and leaves the observer registered.
                return
            }
            // Reached only after a reported resume or on destroy, so the result is delivered at
            // most once.
            owner.lifecycle.removeObserver(this)
        }
    }

}
