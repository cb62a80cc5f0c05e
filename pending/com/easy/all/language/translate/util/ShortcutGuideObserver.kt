/*
 * Unregisters ShortcutGuide.receiver from the activity when the activity is destroyed. All other
 * events are ignored.
 */
package com.easy.all.language.translate.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import common.ShortcutGuide

class ShortcutGuideObserver(val activity: androidx.appcompat.app.AppCompatActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_DESTROY->{
                // Failures while unregistering are ignored
                try {
                    // Android throws IllegalArgumentException for a receiver that is not
                    // registered, so a destroy with no earlier registration is absorbed by the
                    // catch.
                    activity.unregisterReceiver(ShortcutGuide.receiver)
                } catch (e: Throwable) {
                }
            }
            else->{}
        }
    }
}
