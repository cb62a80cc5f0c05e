/*
 * Handles a trip out to a notification permission prompt. On pause it raises the shared
 * PermissionHelper.waitingForPermission flag and starts observePermissionChangeWork. On the next
 * resume it lowers the flag, stops that work and unregisters itself. It then reports the
 * notification state through PermissionHelper's granted or denied callbacks.
 */
package com.easy.all.language.translate.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.h0_2
import app.support.AppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permission.PermissionHelper

class PermissionChangeObserver(val activity: FragmentActivity) : DefaultLifecycleObserver  {
    var job: Job?=null
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
         // The flag is global, so any other code that clears it before this resume stops this
         // observer from reporting.
         PermissionHelper.waitingForPermission = true
        job = activity.lifecycleScope.launch {
           observePermissionChangeWork(owner)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A resume with the flag down does nothing and keeps the observer attached.
        if (PermissionHelper.waitingForPermission) {
             PermissionHelper.waitingForPermission = false
            job?.cancel()
            owner.lifecycle.removeObserver(this)
            if (PermissionHelper.isNotificationEnabled(true)) {
                h0_2.o()
                // The sync runs in AppScope rather than the activity scope, so it is not tied to
                // this activity's lifecycle.
                AppScope.launch {
                    syncPermissionChange()
                }
                PermissionHelper.onNotificationGranted?.invoke()
            } else {
                PermissionHelper.onNotificationDenied?.invoke()
            }
        }
    }

}
