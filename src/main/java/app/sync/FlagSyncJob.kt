package app.sync

import app.api.Api
import app.api.NotificationRequest
import app.support.KvStore
import app.util3.AppHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the push switches (KvStore keys nklrethoigfa1..5 and awXujbbzYy, unset ones read as the
 * system notification permission, as PushSettingActivity shows them) to the server. A failed send
 * is dropped; the next pause of the screen sends the switches again.
 */
class FlagSyncJob() : suspend (CoroutineScope) -> Unit {
    /** The (arity, continuation) form PushSettingActivity launches it with; both are unused. */
    constructor(arity: Int, continuation: Any?) : this()

    override suspend fun invoke(scope: CoroutineScope) {
        val defVal = AppHelper.checkPushNotificationEnabled(false)
        val request = NotificationRequest(
            KvStore.getBoolean("nklrethoigfa1", defVal),
            KvStore.getBoolean("nklrethoigfa2", defVal),
            KvStore.getBoolean("nklrethoigfa3", defVal),
            KvStore.getBoolean("nklrethoigfa4", defVal),
            KvStore.getBoolean("nklrethoigfa5", defVal),
            KvStore.getBoolean("awXujbbzYy", defVal),
        )
        try {
            Api.service().submitNotification(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
