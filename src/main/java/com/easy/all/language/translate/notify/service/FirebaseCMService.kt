package com.easy.all.language.translate.notify.service

import androidx.collection.ArrayMap
import app.push.FcmTokenHandler
import app.support.KvStore
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import app.analytics.EventReporter
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        EventReporter.logEvent("DT_fcm_receive", null)
        if (remoteMessage != null) {
            // The custom data map: the message's string values, reserved keys ("google.", "gcm."
            // prefixes, from, message_type, collapse_key) left out.
            val data0 = remoteMessage.data
            data0?.toString()
            showPush(data0)
        }
    }

    /**
     * Posts the pushed message. A tap opens StartActivity with the data as extras, where "type"
     * ("1".."8") picks the screen; StartActivity cancels notification 902 when it opens.
     */
    private fun showPush(data: Map<String, String>) {
        val manager = NotificationManagerCompat.from(this)
        // The channel of the app's pushes (NotifyConfig makes the same one).
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder("union", NotificationManagerCompat.IMPORTANCE_HIGH).setName("union_notify").build()
        )
        val intent = Intent(this, StartActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            for ((key, value) in data) putExtra(key, value)
        }
        val contentIntent = PendingIntent.getActivity(
            this, 902, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, "union")
            .setSmallIcon(R.drawable.ic_status_notification)
            .setContentTitle(data["title"] ?: getString(R.string.app_name))
            .setContentText(data["body"])
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // Without the notification permission the message is dropped.
        try {
            manager.notify(902, notification)
        } catch (_: SecurityException) {
        }
    }

    override fun onNewToken(token: String) {
        // The token is saved first, then passed to the handler and the uninstall tracker.
        KvStore.putValue(token, "NEED_UP_FCM_TOKEN")
        FcmTokenHandler.handleToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

    companion object {
        val serviceScope = CoroutineLauncher.createScope(
            Dispatchers.IO + CoroutineLauncher.createSupervisorJob()
        )
        var job: Job? = null
    }
}
