package app.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.Api
import app.api.ShareRequest
import app.core.ClipboardReader
import app.language.LanguageSettings
import app.notify.NotifyConfig
import app.support.KvStore
import com.bumptech.glide.Glide
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The pushes the app's API serves (baseData/pushData): 410 today in history (toTih), 411 the daily quote (toQuote)
 * and 412 the reminder (toReminder). Codes 409..413 follow the push settings' switches nklrethoigfa1..5 (news, today
 * in history, daily, reminder, weather; 413 is the weather push, notification 909), so each is posted as notification
 * code + 496: 906..908, the ids StartActivity clears when the app opens.
 * A tap opens StartActivity with the message as a pushed (FCM) message carries it: "type" (push_type, "1".."8"),
 * "news_id" (id) and "body" (content), so StartActivity routes it to the screen of its type.
 */
object ServerPushNotifier {
    private val switchKeys = mapOf(410 to "nklrethoigfa2", 411 to "nklrethoigfa3", 412 to "nklrethoigfa4")

    /** Fetches the push of [code] and posts it; nothing when its switch is off or the server sends none. */
    suspend fun show(context: Context, code: Int) {
        // A switch never set shows as the notification permission, without which nothing is shown anyway.
        if (!KvStore.getBoolean(switchKeys.getValue(code), true)) return
        val message = try {
            when (code) {
                410 -> Api.service().pushToTih(LanguageSettings)
                411 -> Api.service().pushToQuote(ShareRequest())
                else -> Api.service().pushToReminder(ClipboardReader.dailyRequest())
            }.takeIf { it.code == 0 }?.data?.content
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val intent = Intent(context, StartActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("type", message.pushType)
            putExtra("news_id", message.id)
            putExtra("body", message.content)
        }
        val id = code + 496
        val tap = PendingIntent.getActivity(context, 2000 + id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Glide's blocking load runs here, off Main; a failed load posts the push without the image.
        val image = message.imageUrl?.takeIf { it.isNotEmpty() }?.let {
            try { Glide.with(context).asBitmap().load(it).submit().get() } catch (e: Exception) { null }
        }
        val config = NotifyConfig(id, message.content ?: "", message.title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.app_name),
            largeIcon = image, pendingIntent = tap)

        val builder = NotificationCompat.Builder(context, "union").apply {
            setSmallIcon(R.drawable.ic_status_notification)
            setColor(context.getColor(R.color.card_color_beautiful))
            setPriority(2)
            setContentTitle(config.titleText)
            setContentText(config.contentText)
            setLargeIcon(config.largeIcon)
            setContentIntent(config.pendingIntent)
            setAutoCancel(true)
            setGroup("group")
        }
        withContext(Dispatchers.Main) {
            NotificationManagerCompat.from(context).notify(config.id, builder.build())
        }
    }
}
