/*
 * Builds and posts an ongoing, minimum-priority notification on the "service" channel, with four
 * click targets, and decides when it may appear again. The object's init registers that silent
 * channel before any method runs. refreshWidget launches a coroutine that checks, under gateMutex,
 * the stored on/off switch and the time since KEY_LAST_CLOSE_STATIC_NOTIFY against a lazily read
 * interval. It then passes the posted Notification, or null, to its callback. StaticNotifyGate
 * makes the same time check under the same lock.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.adid.SystemProperties
import app.analytics.EventReporter
import app.floating.SwitchSupplier
import app.support.DisplayUtils
import app.support.KvStore
import app.util3.AppHelper
import com.easy.all.language.translate.notify.receiver.NotifyCleanReceiver
import com.easy.all.language.translate.provider.TransWidgetProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object StaticNotifyManager {
    @JvmField
    val closeIntervalLazy = lazy { SwitchSupplier(26)() as Long }

    @JvmField
    val shown = AtomicBoolean(false)

    init {
        // Timestamp read; the value is not kept.
        SystemClock.elapsedRealtime()
    }

    @JvmField
    val gateMutex = Mutex()

    init {
        val manager = AppHelper.getAppContext().getSystemService("notification") as NotificationManager
        // Importance 3 is IMPORTANCE_DEFAULT. Lights, vibration, sound and badge are all turned
        // off.
        val channel = NotificationChannel("service", "service_notify", 3)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setSound(null, null)
        channel.setShowBadge(false)
        manager.createNotificationChannel(channel)
    }

    fun getCloseInterval(): Long = closeIntervalLazy.value

    fun refreshWidget(onUpdate: (Notification?) -> Unit) {
        // Forces the lazy interval on the calling thread before the coroutine reads it. The result
        // is discarded here.
        getCloseInterval()
        DisplayUtils.coroutineScope.launch {
            gateMutex.withLock {
                // A missing key counts as enabled.
                val enabled = KvStore.getBoolean("fzgwer13saf", true)
                // With no stored close time, the default 0 makes the elapsed time equal to the
                // current epoch millis, so the check passes. For example, an interval of 3600000
                // and a close 1800000 ms ago gives 1800000 > 3600000, which is false, so onUpdate
                // gets null.
                if (enabled && System.currentTimeMillis() - KvStore.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L) > getCloseInterval()) {
                    onUpdate(showNotification())
                } else {
                    onUpdate(null)
                }
            }
        }
        // Runs as soon as launch returns, so the widget broadcast does not wait for the
        // coroutine's check or post.
        updateWidget()
    }

    private fun updateWidget() {
        val appContext = AppHelper.getAppContext()
        try {
            val intent = Intent(appContext, TransWidgetProvider::class.java).apply {
                action = "ACTION_WIDGET_UPDATE"
            }
            appContext.sendBroadcast(intent)
        } catch (_: Throwable) {
        }
    }

    suspend fun showNotification(): Notification? {
        val context = AppHelper.getContextOrApp()
        val sdk = Build.VERSION.SDK_INT
        val isNew = sdk >= 31
        
        // When push notifications are off, this returns before building anything, so shown is left
        // unchanged.
        if (!AppHelper.checkPushNotificationEnabled(false)) {
            return null
        }

        val layoutId = if (isNew) 2131559117 else 2131559118
        val rv = RemoteViews(context.packageName, layoutId)

        // Visible by default, then hidden on SDK 33 and above unless on MIUI, and on SDK 31
        // exactly. For example, SDK 32 keeps it, SDK 34 on MIUI keeps it, and SDK 34 elsewhere
        // hides it.
        rv.setViewVisibility(2131363113, View.VISIBLE)
        if (Build.VERSION.SDK_INT >= 33 && !SystemProperties.isMiui()) {
            rv.setViewVisibility(2131363113, View.GONE)
        }
        if (Build.VERSION.SDK_INT == 31) {
            rv.setViewVisibility(2131363113, View.GONE)
        }

        rv.setTextViewText(2131364161, context.getString(2131952560))
        // The four click targets differ only in the second argument, which runs from 401 to 404.
        rv.setOnClickPendingIntent(2131363683, NotifyConfig.helper.createContentIntent(null, 401, null, 1, -1))
        rv.setOnClickPendingIntent(2131363080, NotifyConfig.helper.createContentIntent(null, 403, null, 1, -1))
        rv.setOnClickPendingIntent(2131363077, NotifyConfig.helper.createContentIntent(null, 402, null, 1, -1))
        rv.setOnClickPendingIntent(2131363137, NotifyConfig.helper.createContentIntent(null, 404, null, 1, -1))

        val deleteIntent = Intent(context, NotifyCleanReceiver::class.java).apply {
            // 900 is the same id passed to notify below.
            putExtra("KEY_NOTIFY_ID", 900)
        }
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its extras on each post. FLAG_IMMUTABLE is added on SDK 31 and above.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context,
            5900,
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                (if (sdk >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        val builder = NotificationCompat.Builder(context, "service")
        builder.setSmallIcon(2131755026)
        // -2 is NotificationCompat.PRIORITY_MIN.
        builder.setPriority(-2)
        // The same RemoteViews serves as both the expanded and the collapsed view.
        builder.setCustomBigContentView(rv)
        builder.setCustomContentView(rv)
        builder.setContentText("")
        builder.setDefaults(0)
        builder.setDeleteIntent(deletePendingIntent)
        builder.setColor(context.getColor(2131099784))
        builder.setGroup("static")

        // FLAG_ONGOING_EVENT is or-ed in after build(), on top of the flags the builder set.
        val notification = builder.build().apply { flags = flags or Notification.FLAG_ONGOING_EVENT }

        // Posted on the main dispatcher. If notify throws, the exception is swallowed, and the
        // event log and the shown flag below still run.
        withContext(Dispatchers.Main) {
            try {
                NotificationManagerCompat.from(context).notify(900, notification)
            } catch (_: Throwable) {
            }
        }

        EventReporter.logEvent("DT_Stay_push_show", null)
        shown.set(true)
        SystemClock.elapsedRealtime()
        return notification
    }
}
