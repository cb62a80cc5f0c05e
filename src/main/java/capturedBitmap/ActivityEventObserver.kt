/*
 * When the observed activity is destroyed, unregisters the shared receiver, if any, and resets its
 * shared instance and registered flag.
 */
package capturedBitmap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.support.AppBroadcastReceiver

/** Kind 3: when [activity] is destroyed, the pin-shortcut receiver PromoController registered is dropped. */
class ActivityEventObserver(private val activity: AppCompatActivity, private val kind: Int) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        val receiver = AppBroadcastReceiver.instance ?: return
        // Unregistering a receiver not registered on this context throws IllegalArgumentException,
        // which is ignored here.
        runCatching { activity.unregisterReceiver(receiver) }
        AppBroadcastReceiver.instance = null
        AppBroadcastReceiver.registered = false
    }
}
