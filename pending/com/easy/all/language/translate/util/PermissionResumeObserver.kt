/*
 * Waits for the owner activity to pause and then resume, as happens around a trip to a settings
 * screen. It then reports through shared Ref flags and, if storage is granted, through onGranted.
 * PermissionHelper.grantedCallbackCount is shared, so onGranted(true) fires only while that count
 * is still zero.
 */
package com.easy.all.language.translate.util

import kotlin.jvm.internal.Ref
import permission.PermissionHelper

class PermissionResumeObserver(
    val owner: androidx.appcompat.app.AppCompatActivity,
    val resumedRef: Ref.BooleanRef,
    val deniedRef: Ref.BooleanRef,
    val onGranted: (Boolean) -> Unit
) : androidx.lifecycle.LifecycleEventObserver {
    /**
     * Arms the observer; a resume seen before any pause is ignored.
     */
    var paused = false

    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        // Events from any other lifecycle owner are ignored.
        if (source != owner) return

        if (!paused && event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
            paused = true
        } else if (paused && event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            // Tells the caller that the round trip has completed, whatever the permission outcome.
            resumedRef.element = true
            owner.lifecycle.removeObserver(this)

            if (!deniedRef.element && PermissionHelper.isStorageGranted()) {
                // If the count is 0, onGranted runs and the count becomes 1. Later grants only
                // raise the count and never call back.
                if (PermissionHelper.grantedCallbackCount == 0) onGranted(true)
                PermissionHelper.grantedCallbackCount++
            }
        } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
        }
    }

}
