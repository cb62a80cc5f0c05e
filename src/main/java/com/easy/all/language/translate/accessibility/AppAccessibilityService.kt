/*
 * Keeps a weak reference to the running service in the companion, set in onCreate and cleared in
 * onDestroy, and logs once any event name left in pendingEvent when the service is created. Event
 * and interrupt callbacks do nothing. The companion init creates a supervisor-job coroutine scope
 * on the IO dispatcher when the companion is first loaded.
 */
package com.easy.all.language.translate.accessibility

import app.analytics.EventReporter
import app.floating.SwitchSupplier
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import java.lang.ref.WeakReference

class AppAccessibilityService : AccessibilityService() {

    init {
        lazy(SwitchSupplier(14))
    }

    companion object {
        /**
         * Set from outside before the service starts; onCreate sends it as the argument of the
         * enable event and then clears it.
         */
        @JvmField
        var pendingEvent: String? = null

        @JvmField
        var serviceRef: WeakReference<AppAccessibilityService>? = null

        init {
            CoroutineLauncher.createScope(CoroutineLauncher.supervisorJob() + Dispatchers.IO)
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // empty
    }

    override fun onInterrupt() {
        // empty
    }

    override fun onCreate() {
        super.onCreate()
        serviceRef = WeakReference(this)
        pendingEvent?.let { EventReporter.logEventWithArg("ET_Perm_Accessibility_enable", it) }
        // Cleared after logging so a later onCreate does not report the same value again.
        pendingEvent = null
    }

    override fun onDestroy() {
        // Holders of serviceRef see null once the service is destroyed, instead of a reference
        // that lasts until collection.
        serviceRef = null
        super.onDestroy()
    }
}
