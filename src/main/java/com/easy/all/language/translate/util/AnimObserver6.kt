package com.easy.all.language.translate.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reacts to destroy alone; create, start, resume, pause and stop pass through untouched.
 */
class AnimObserver6 :
        LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // No animator is attached, so destroying fails
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }
            else -> {}
        }
    }
}
