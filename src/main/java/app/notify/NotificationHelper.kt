package app.notify

import app.api.LocationRequest2
import location.LocationProvider
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics.EventReporter
import app.push.ServerPushNotifier
import app.push.WeatherNotifier
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.start.StartActivity

/**
 * Notification taps: the intent a notification opens (StartActivity with KEY_NOTIFY_* extras) and
 * the translation of those extras into MainActivity's KEY_JUMP_ACTION / KEY_INTENT_* extras.
 *
 * Notification types: 401 text, 402 camera, 403 conversation, 404 voice (as the app's shortcuts tie
 * them), 405 news (other = url), 406 today in history (other = news id), 413 weather, 415 uninstall page.
 * Where a notification comes from (KEY_NOTIFY_FROM): 1 the static notification, 2 a shortcut, else a push.
 */
class NotificationHelper {

    fun createContentIntent(other: String?, type: Int, requestCode: Int?, from: Int, notifyId: Int): PendingIntent =
        Companion.createContentIntent(other, type, requestCode, from, notifyId)

    /** [dispatchPush] from the shared instance (NotifyConfig.factory). */
    suspend fun showPushNotification(code: Int, fromTest: Boolean) = dispatchPush(code, fromTest)

    companion object {
        const val FROM_STATIC = 1

        const val FROM_SHORTCUT = 2

        /** MainActivity's KEY_INTENT_FROM for a notification: 5 the static one, 4 a shortcut touch, 3 a push. */
        private const val INTENT_FROM_STAY = 5
        private const val INTENT_FROM_TOUCH = 4
        private const val INTENT_FROM_PUSH = 3

        private val jumpActions = mapOf(
            401 to 1, 402 to 3, 403 to 4, 404 to 2, 405 to 8, 406 to 7, 413 to 10
        )

        /**
         * The intent a tap on a notification of [type] sends: StartActivity with the notify extras
         * ([notifyId] > 0 is cancelled when it opens). The request code defaults to the type, so
         * each type keeps its own PendingIntent.
         */
        fun createContentIntent(other: String?, type: Int, requestCode: Int?, from: Int, notifyId: Int): PendingIntent {
            val context: Context = BaseApplication.appContext()
            val intent = Intent(context, StartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("KEY_NOTIFY_TYPE", type)
                putExtra("KEY_NOTIFY_FROM", from)
                if (other != null) putExtra("KEY_NOTIFY_OTHER", other)
                if (notifyId > 0) putExtra("KEY_NOTIFY_ID", notifyId)
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
            return PendingIntent.getActivity(context, requestCode ?: type, intent, flags)
        }

        /**
         * Puts on [intent] (for MainActivity) the notify extras and, for a type with a screen, the
         * jump to it.
         */
        @JvmStatic
        fun attachExtras(type: Int, from: Int, other: String?, intent: Intent) {
            intent.putExtra("KEY_NOTIFY_TYPE", type)
            intent.putExtra("KEY_NOTIFY_FROM", from)
            if (other != null) {
                intent.putExtra("KEY_NOTIFY_OTHER", other)
                intent.putExtra("KEY_INTENT_OTHER", other)
            }
            val jump = jumpActions[type] ?: return
            intent.putExtra("KEY_JUMP_ACTION", jump)
            intent.putExtra("KEY_INTENT_FROM", when (from) { FROM_STATIC -> INTENT_FROM_STAY; FROM_SHORTCUT -> INTENT_FROM_TOUCH; else -> INTENT_FROM_PUSH })
        }

        /**
         * Posts the push of [code] at once (the settings screen's test buttons pass [fromTest] =
         * true). 413 is the weather notification, built from the weather fetched for the stored location; 410-412 are
         * the server's pushes (ServerPushNotifier). The code names nothing to post for 400 and 409, so nothing is posted.
         */
        @JvmStatic
        suspend fun dispatchPush(code: Int, fromTest: Boolean) {
            when (code) {
                413 -> {
                    // The weather for the stored location is fetched first: it fills WeatherNotifier.cachedWeather.
                    val (lat, lon) = LocationProvider.coordinates()
                    val (version, id) = LocationProvider.timeRange()
                    val config = WeatherNotifier.fetchWeather(LocationRequest2(lat, lon, version, id), true) ?: NotifyConfig(code)
                    WeatherNotifier.updateNotification(BaseApplication.appContext(), config)
                }
                410, 411, 412 -> ServerPushNotifier.show(BaseApplication.appContext(), code)
            }
        }

        /** Logs the opening of the app from a notification; type 0 means not from one. */
        @JvmStatic
        fun reportOpen(type: Int, from: Int) {
            if (type <= 0) return
            EventReporter.logEvent("DT_push_click", "${type}_$from")
        }
    }
}
