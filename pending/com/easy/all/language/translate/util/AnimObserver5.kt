package com.easy.all.language.translate.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animkit.AnimExt

/**
 * Throws on pause, resume and destroy; every other event does nothing.
 */
class AnimObserver5 : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // No animator is attached, so every handled event fails
        when (event) {

            Lifecycle.Event.ON_PAUSE -> {
                throw NullPointerException()
            }

            Lifecycle.Event.ON_RESUME -> {
                throw NullPointerException()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // AnimExt.clear runs before the throw, so it still executes at destroy.
                AnimExt.clear(null)
                throw NullPointerException()
            }

            else -> {}
        }
    }

}
