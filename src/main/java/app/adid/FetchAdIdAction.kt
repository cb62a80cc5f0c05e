/*
 * Runs the slow identity lookup for DeviceIds. It gets the ad id from AdIdClient or from the
 * fallback id, derives or replaces the app dud, stores the ad id, then notifies the queued
 * callbacks and clears the in-flight flag.
 */
package app.adid

import android.app.Application
import android.text.TextUtils
import app.identity.UserIdentity
import app.ids.Md5Hasher
import app.support.KvStore
import java.util.UUID

internal suspend fun fetchAdId(application: Application) {
    var appDud: String? = null
    var adId: String? = try {
        AdIdClient.load(application)
        AdIdClient.info.id
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (adId == null || TextUtils.isEmpty(adId)) {
        adId = Md5Hasher.getFallbackId(application) ?: ""
    }
    if (!TextUtils.isEmpty(adId)) {
        if (Md5Hasher.isValidId(adId, true)) {
            appDud = DeviceIds.getAppDud(application)
            if (!Md5Hasher.isValidId(appDud, false)) {
                appDud = DeviceIds.padToThirtyTwo(adId)
                DeviceIds.saveAppDud(appDud)
            }
        } else {
            adId = UUID.randomUUID().toString()
            appDud = Md5Hasher.getFallbackId(application)
            DeviceIds.saveAppDud(appDud)
        }
        try {
            KvStore.put(adId, "key_ad_id")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    // Listeners are notified even when no ad id was found; in that case appDud is still null.
    synchronized(DeviceIds.pendingCallbacks) {
        DeviceIds.notifyListeners(UserIdentity(appDud, adId))

        DeviceIds.initialized.set(false)
    }
}
