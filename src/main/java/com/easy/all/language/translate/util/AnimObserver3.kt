package com.easy.all.language.translate.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Throws on resume, pause and destroy; create, start and stop reach the empty else branch and do
 * nothing.
 */
class AnimObserver3 : LifecycleEventObserver {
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
            else -> {

            }
        }
    }

}
