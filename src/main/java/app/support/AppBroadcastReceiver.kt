/*
 * Dispatches on mode, fixed at construction: 0 handles shortcut-creation broadcasts with a hint
 * toast, an event log and, for one id, a stored flag; 1 rebuilds a cross-process event from the
 * intent and reposts it on LiveEventBus under its key; any other value posts NetworkConnectedEvent
 * when the active network is connected over mobile or Wi-Fi. The companion fields hold a shared
 * receiver and whether it is registered, for callers to set.
 */
package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.analytics.EventReporter
import app.analytics.NetworkConnectedEvent
import com.easy.all.language.translate.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.ipc.core.ProcessorManager

// mode 0: shortcut creation, 1: IPC event delivery, otherwise: connectivity change
class AppBroadcastReceiver(val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (mode) {
            0 -> {
                val action = intent?.action ?: return
                val shortcutId = intent.getStringExtra("android.intent.extra.shortcut.ID")
                AppBroadcastReceiver::class.java.simpleName
                // Any other action, like a null intent above, ends the call with no effect.
                if (action != "android.intent.action.CREATE_SHORTCUT") return
                if (shortcutId == "END_SHORTCUT_ID") {
                    showMessage(R.string.guide_hint)
                    EventReporter.logEvent2("DT_icon_added", null)
                    return
                }
                // Unlike the other id, this one also stores true in KvStore under its key.
                if (shortcutId == "sdfetywefrgsasddgsd") {
                    showMessage(R.string.guide_hint)
                    EventReporter.logEvent2("DT_shortcut_popup_enable", null)
                    KvStore.putValue(true, "kluhdfhklasdughklvfd")
                }
            }

            1 -> {
                try {
                    if ("intent.action.ACTION_LEB_IPC" != intent?.action) return
                    val key = intent.getStringExtra("leb_ipc_key")
                    // Rebuilds the posted value from the intent extras; a null value or missing
                    // key posts nothing, and any exception is only printed.
                    val flag = ProcessorManager.getManager().createFrom(intent)
                    if (key != null && flag != null) {
                        LiveEventBus.get<Any>(key)
                            .post(flag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                if (context == null) return
                val manager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var info: NetworkInfo? = null
                try {
                    // A failure here leaves info null, which the check below treats as offline.
                    info = manager.activeNetworkInfo
                } catch (e: Exception) {
                }

                if (info == null || !info.isConnected) return
                // Mobile and Wi-Fi post the same event; any other connected type posts nothing.
                if (info.type == ConnectivityManager.TYPE_MOBILE) {
                    LiveEventBus.get<Any>(NetworkConnectedEvent::class.java.name)
                        .post(NetworkConnectedEvent())
                } else if (info.type == ConnectivityManager.TYPE_WIFI) {
                    LiveEventBus.get<Any>(NetworkConnectedEvent::class.java.name)
                        .post(NetworkConnectedEvent())
                }
            }
        }
    }

    /** The shortcut hint, as a short toast. */
    private fun showMessage(resId: Int) = ToastUtils.show(resId)

    companion object {
        var instance: AppBroadcastReceiver? = null
        var registered = false
    }
}
