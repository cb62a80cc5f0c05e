/*
 * Mutable holder for the fields one notification needs, such as texts, icons, priority and tap
 * intent. Its companion owns a single NotificationHelper. The first access to that companion,
 * through helper or factory, also runs its init, which registers the "union" channel.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import app.util3.AppHelper

class NotifyConfig(
    @JvmField var type: Int = 0,
    @JvmField var contentText: String = "",
    @JvmField var titleText: String = "",
    @JvmField var enabled: Boolean = false,
    @JvmField var priority: Int = 0,
    @JvmField var largeIcon: Bitmap? = null,
    @JvmField var iconRes: Int = 0,
    @JvmField var subText: String? = null,
    @JvmField var ticker: String? = null,
    @JvmField var pendingIntent: PendingIntent? = null
) {
    companion object {
        @JvmField
        var flag: Boolean = false

        @JvmField
        val helper = NotificationHelper()

        /** [helper] under the name the startup task reads it. */
        @JvmStatic
        val factory: NotificationHelper
            get() = helper

        init {
            // Importance 4 is NotificationManager.IMPORTANCE_HIGH. Creating a channel id that
            // already exists does not change its importance.
            val channel = NotificationChannel("union", "union_notify", 4).apply {
                enableVibration(true)
                setShowBadge(true)
            }
            val systemService = AppHelper.getAppContext().getSystemService("notification")
            (systemService as NotificationManager).createNotificationChannel(channel)
        }
    }
}
