package com.easy.all.language.translate.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animkit.AnimExt

/**
 * Only destroy is handled, releasing [animator] when one is given; create, start, resume, pause and
 * stop do nothing here.
 */
class AnimObserver7(private val animator: Animator? = null) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                animator?.let(AnimExt::release)
            }
            else -> {}
        }
    }
}
