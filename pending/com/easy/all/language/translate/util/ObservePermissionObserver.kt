/*
 * Ties a one-off background check to the activity's pause and resume. Each pause launches
 * observePermissionWork in the activity's lifecycleScope. The next resume delivers loader's result
 * to onResult and unregisters this observer, but only while that coroutine is still active.
 */
package com.easy.all.language.translate.util

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ObservePermissionObserver(
    val onResult: (Any?) -> Unit,
    val loader: (androidx.fragment.app.FragmentActivity) -> Any?,
    val activity: androidx.fragment.app.FragmentActivity,
    val hostActivity: androidx.fragment.app.FragmentActivity
): androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Points at the coroutine from the latest pause; each pause replaces the reference with a new
     * job.
     */
    var job: kotlinx.coroutines.Job? = null

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        job = activity.lifecycleScope.launch {
            observePermissionWork(loader, activity, hostActivity)
        }
    }

    /**
     * If the work has already finished by the time of resume, nothing is delivered and the
     * observer stays registered for the next pause.
     */
    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        // Deliver the result only while the work started on pause is still running
        if (job?.isActive == true) {
            job?.cancel()
            // Removing before calling back means the result is handed over at most once.
            owner.lifecycle.removeObserver(this)
            val data = loader(activity)
            onResult(data)
        }
    }
}
