package com.easy.all.language.translate.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Detaches itself on the first resume or on destroy.
 */
class BaseFragmentForegroundObserver:LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_DESTROY->{
                source.lifecycle.removeObserver(this)
            }
            Lifecycle.Event.ON_RESUME->{
                 // Removal happens before the throw, so this observer raises at most once per
                 // lifecycle.
                 source.lifecycle.removeObserver(this)
                 // There is no action to run; resuming fails here
                 throw NullPointerException()
            }
            else->{}
        }
    }
}
