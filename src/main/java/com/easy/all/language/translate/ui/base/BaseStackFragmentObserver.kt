/*
 * Acts only on resume, pause and destroy. Resume and pause throw NullPointerException. Destroy
 * unregisters the observer.
 */
package com.easy.all.language.translate.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BaseStackFragmentObserver:LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
       // Resume and pause have nothing to act on and fail
       when(event){
           Lifecycle.Event.ON_RESUME -> {
               throw NullPointerException()
           }
           Lifecycle.Event.ON_PAUSE->{
               throw NullPointerException()
           }
           Lifecycle.Event.ON_DESTROY->{
               // Pause and resume throw before reaching any removal, so only destroy detaches this
               // observer.
               source.lifecycle.removeObserver(this)
           }
           else -> {}
       }
    }

}
