/*
 * Keeps an ObjectAnimator in step with the owner's lifecycle. Resume continues it only if it is
 * paused, pause halts it only if it is running or started, and destroy passes it to
 * AnimExt.release. Throwables from resume and pause are swallowed.
 */
package com.easy.all.language.translate.util

import android.animation.ObjectAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animkit.AnimExt

class AnimObserver2 (val animator: ObjectAnimator): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The isPaused check means a resume with a never-paused animator does nothing.
                if (animator.isPaused) {
                    try {
                        animator.resume()
                    }catch (e:Throwable){}
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                try {
                    // The check skips pause for an animator that has ended or never started.
                    if (animator.isRunning || animator.isStarted)
                        animator.pause()
                }catch (e:Throwable){}
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Unlike pause and resume, this call is not wrapped in a try.
                AnimExt.release(animator)
            }
            else -> {}
        }
    }

}
