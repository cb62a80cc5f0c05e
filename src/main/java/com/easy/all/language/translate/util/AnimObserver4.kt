package com.easy.all.language.translate.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animkit.AnimExt

/**
 * Resume, pause and destroy resume, pause and release [animator] (when given); create, start and
 * stop pass through without effect.
 */
class AnimObserver4(private val animator: Animator? = null) : LifecycleEventObserver {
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

            else -> {}
        }
    }

}
