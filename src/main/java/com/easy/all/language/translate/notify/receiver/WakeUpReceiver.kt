/*
 * Broadcast receiver that ignores the intent's contents: on any broadcast that has a context, it
 * asks ServiceStarter to start the service unless ForegroundService.running is already true.
 */
package com.easy.all.language.translate.notify.receiver

import app.service.ServiceStarter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.easy.all.language.translate.notify.service.ForegroundService

class WakeUpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // start the service when it is not running
        if (context != null && !ForegroundService.running) {
            ServiceStarter.startService()
        }
    }
}
