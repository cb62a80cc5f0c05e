package com.easy.all.language.translate.notify.service

import androidx.collection.ArrayMap
import fcm.FcmTokenHandler
import app.support.KvStore
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Job
import dispatch.BackgroundDispatchers
import app.analytics.EventReporter
import android.os.BaseBundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        EventReporter.logEvent("DT_fcm_receive", null)
        if (remoteMessage != null) {
            // Build the custom data map from the message bundle, skipping reserved keys
            if (remoteMessage.u == null) {
                val map = ArrayMap<String, String>(0)
                val data: BaseBundle = remoteMessage.n
                for (key in data.keySet()) {
                    val value = data[key]
                    // Values that are not strings are dropped.
                    if (value is String) {
                        val strValue = value
                        // Reserved keys ("google.", "gcm." prefixes, from, message_type,
                        // collapse_key) are left out.
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") &&
                            key != "from" && key != "message_type" && key != "collapse_key"
                        ) {
                            map[key] = strValue
                        }
                    }
                }
                remoteMessage.u = map
            }
            val data0 = remoteMessage.u
            data0?.toString()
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
            BackgroundDispatchers.dispatcher + CoroutineLauncher.createSupervisorJob()
        )
        var job: Job? = null
    }
}
