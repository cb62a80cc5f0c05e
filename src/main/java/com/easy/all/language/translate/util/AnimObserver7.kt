package com.easy.all.language.translate.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only destroy is handled; create, start, resume, pause and stop do nothing here.
 */
class AnimObserver7 : LifecycleEventObserver {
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
