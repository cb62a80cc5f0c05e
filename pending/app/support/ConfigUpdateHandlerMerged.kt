package app.support

// Parked in pending/, out of the build: the library arm of ConfigUpdateHandler (kind != 0), Firebase Remote Config's
// realtime client reporting a listener error under its lock. The app uses kind 0 only.

import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

class ConfigUpdateHandlerMerged(val target: Any, val kind: Int) : ConfigUpdateListener {

    override fun onError(error: FirebaseRemoteConfigException?) {
        when (kind) {
            else -> {
                val client = target as ConfigRealtimeHttpClient
                // The flag is set under the client's lock before g runs, so g sees it already set.
                synchronized(client) {
                    client.d = true
                }
                client.g(error)
            }
        }
    }

    override fun onUpdate(update: ConfigUpdate?) {
    }
}
