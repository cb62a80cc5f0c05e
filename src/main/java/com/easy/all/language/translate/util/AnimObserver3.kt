package com.easy.all.language.translate.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animkit.AnimExt

/**
 * Resumes, pauses and releases [animator] (when given) on resume, pause and destroy; create, start
 * and stop reach the empty else branch and do nothing.
 */
class AnimObserver3(private val animator: Animator? = null) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                animator?.resume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                animator?.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                animator?.let(AnimExt::release)
            }
            else -> {

            }
        }
    }

}
