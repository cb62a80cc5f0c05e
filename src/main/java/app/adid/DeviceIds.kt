/*
 * Produces a pair of device identifiers, an ad id and a 32-character app dud, and hands them to
 * queued callbacks. getUniqueIdentity queues the caller's callback and lets only one lookup run at
 * a time through the initialized flag. When a valid ad id is already stored, the identity is built
 * at once, deriving the app dud from the ad id if needed. Otherwise fetchAdId runs on the IO
 * dispatcher. Both paths drain the callback queue and reset the flag while holding the queue's
 * monitor.
 */
package app.adid

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import app.analytics.AppsFlyerFallbackCallback
import app.identity.UserIdentity
import app.ids.Md5Hasher
import app.support.KvStore
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DeviceIds {
    @JvmStatic
    fun padToThirtyTwo(appDud: String): String {
        val correctLength = 32
        var updatedAppDud = appDud.replace("-", "")
        val charsNeeded = correctLength - updatedAppDud.length
        if (charsNeeded > 0) {
            val sb = StringBuilder(updatedAppDud)
            var charsToAdd = charsNeeded
            while (charsToAdd-- > 0) {
                sb.append('0')
            }
            updatedAppDud = sb.toString()
        } else if (charsNeeded < 0) {
            // we're too long - truncate it
            updatedAppDud = updatedAppDud.substring(0, correctLength)
        }
        return updatedAppDud
    }

    /**
     * True while a lookup is in flight; a caller that finds it set only queues its callback.
     */
    @JvmField
    val initialized = AtomicBoolean(false)
    /**
     * Guarded by its own monitor; null callbacks may be queued and are skipped when drained.
     */
    @JvmField
    val pendingCallbacks = LinkedList<AppsFlyerFallbackCallback?>()

    /**
     * Holds only a value that passed the validity check, so an invalid stored value is read again
     * on each call.
     */
    @JvmField
    @Volatile
    var cachedAppDud: String? = null

    @JvmStatic
    fun getAdId(context: ContextWrapper): String {
        var adId = ""
        if (context != null) {
            try {
                val stored = KvStore.get("key_ad_id", "")
                if (stored != null) {
                    adId = stored
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return adId
    }

    @JvmStatic
    fun getAppDud(context: Context?): String? {
        if (cachedAppDud == null) {
            var appDud = ""
            if (context != null) {
                try {
                    val stored = KvStore.get("key_app_dud", "")
                    if (stored != null) {
                        appDud = stored
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // Only a valid stored value is cached
            if (Md5Hasher.isValidId(appDud, false)) {
                cachedAppDud = appDud
            }
        }

        return cachedAppDud
    }

    @JvmStatic
    fun saveAppDud(appDud: String?) {
        // The value comes first and the key second. cachedAppDud is not updated here, so an
        // already cached value keeps being returned.
        try {
            KvStore.put(appDud, "key_app_dud")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun notifyListeners(identities: UserIdentity?) {
        synchronized(pendingCallbacks) {
            while (pendingCallbacks.size > 0) {
                pendingCallbacks.poll()?.let {
                    try {
                        it.onResult(identities)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getUniqueIdentity(context: Application, callback: AppsFlyerFallbackCallback?) {
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(callback)
        }

        if (initialized.compareAndSet(false, true)) {
            val savedAdId = DeviceIds.getAdId(context)
            var deviceIds: UserIdentity? = null
            if (Md5Hasher.isValidId(savedAdId, true)) {
                // The saved ad id is valid - build the identity from it
                var savedAppDud: String? = DeviceIds.getAppDud(context)
                // Without a valid app dud, derive one from the ad id
                var useFallback = !Md5Hasher.isValidId(savedAppDud, false)
                if (useFallback) {
                    savedAppDud = DeviceIds.padToThirtyTwo(savedAdId) // pad ad id to 32 chars
                    DeviceIds.saveAppDud(savedAppDud)
                    // If the derived app dud is empty, we'll fall through to the async retrieval
                    useFallback = TextUtils.isEmpty(savedAppDud)
                }
                if (!useFallback) {
                    deviceIds = UserIdentity(savedAppDud, savedAdId)
                }
            }
            if (deviceIds != null) {
                // Draining and resetting under one lock means a callback added concurrently is
                // either drained here or queued after the reset, in which case its caller starts a
                // new lookup.
                synchronized(pendingCallbacks) {
                    DeviceIds.notifyListeners(deviceIds)
                    initialized.set(false)
                }
            } else {
                MainScope().launch(Dispatchers.IO) {
                    fetchAdId(context)
                }
            }
        }
    }
}
