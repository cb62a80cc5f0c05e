/*
 * Handles notification close broadcasts. The id extra chooses between recording when the static
 * foreground notification was closed and cancelling some other notification. A "weather" action
 * also drops the cached weather.
 */
package com.easy.all.language.translate.notify.receiver

import app.support.KvStore
import androidx.core.app.NotificationManagerCompat
import app.service.ServiceStarter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.WeatherNotifier
import com.easy.all.language.translate.notify.service.ForegroundService

class NotifyCleanReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return

        val action = intent.action

        // A missing extra yields -1, so neither branch below runs; an id of zero is ignored as
        // well.
        val id = intent.getIntExtra("KEY_NOTIFY_ID", -1)

        // 900 is the id of the static foreground notification
        if (id == 900) {
            // The timestamp is stored under KEY_LAST_CLOSE_STATIC_NOTIFY; putValue takes the value
            // first and the key second.
            KvStore.putValue(
                System.currentTimeMillis(),
                "KEY_LAST_CLOSE_STATIC_NOTIFY"
            )
            // The binding is recreated only while the service is marked as running.
            if (ForegroundService.running) {
                ServiceStarter.createBinding(context)
            }
            System.currentTimeMillis()
        } else if (id > 0) {
            NotificationManagerCompat.from(context).cancel(id)
        }

        // This is checked independently of the id, so id 5 with action "weather" both cancels
        // notification 5 and clears the cache.
        if (action != null && action == "weather") {
            WeatherNotifier.cachedWeather = null
        }
    }
}
