/*
 * Listens for Firebase Remote Config updates and, for kind 0, activates the fetched values on the
 * target instance when an updated key is one the app has defaults for. Activation completion goes
 * to a RemoteConfigFetchListener built with 12. Other kinds throw on error and ignore updates.
 */
package app.support

import app.bootstrap.RemoteConfigFetchListener as TaskDispatcher
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class ConfigUpdateHandler(val target: Any, val kind: Int) : ConfigUpdateListener {

    private fun logUpdate(update: ConfigUpdate) {
    }

    override fun onError(error: FirebaseRemoteConfigException?) {
        when (kind) {
            0 -> {
                val simpleName = javaClass.simpleName
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun onUpdate(update: ConfigUpdate?) {
        when (kind) {
            0 -> {
                val simpleName = javaClass.simpleName
                val keys = update!!.updatedKeys
                keys.toString()
                // Matches against the RemoteConfig.defaults keys, so updates touching only other
                // keys cause no activation.
                val hasConfig = RemoteConfig.defaults.keys.any { keys.contains(it) }
                if (hasConfig) {
                    val simpleName3 = javaClass.simpleName
                    val t = target as FirebaseRemoteConfig
                    t.activate()
                        .addOnCompleteListener(TaskDispatcher(12))
                }
            }
            else -> return
        }
    }
}
