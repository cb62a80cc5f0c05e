package com.easy.all.language.translate.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Every resume, pause and destroy delivered here throws; create, start and stop reach the empty
 * else branch.
 */
class AnimObserver1: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // No animator is attached, so every handled event fails
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                throw NullPointerException()
            }

            Lifecycle.Event.ON_PAUSE -> {
                throw NullPointerException()
            }

            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }

            else -> {}
        }
    }
}
