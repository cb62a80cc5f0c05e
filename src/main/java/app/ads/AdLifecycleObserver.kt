/*
 * Ties an AdDisplayController to an Android lifecycle. Pausing cancels the pending load job,
 * resuming calls refresh(false) only when clearOnPause is true, and destruction releases every
 * reference the controller holds.
 */
package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AdLifecycleObserver(
    val clearOnPause: Boolean,
    val holder: AdDisplayController
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // host is preferred over lifecycleHost. refreshTask is removed only when both it
                // and a host exist, and this must happen before the fields are nulled, since
                // afterwards the host can no longer be reached.
                val host = holder.host ?: holder.lifecycleHost
                val lifecycleObserver = holder.refreshTask
                if (lifecycleObserver != null && host != null) {
                    host.lifecycle.removeObserver(lifecycleObserver)
                }
                holder.loadJob?.cancel()
                holder.adHandle?.onTimeout()
                holder.adHandle = null
                holder.host = null
                holder.lifecycleHost = null
                holder.refreshTask = null
            }

            Lifecycle.Event.ON_PAUSE -> holder.loadJob?.cancel()
            Lifecycle.Event.ON_RESUME -> if (clearOnPause) {
                holder.refresh(false)
            }

            else -> Unit
        }
    }
}
