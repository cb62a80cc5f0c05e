/*
 * Lazily opens a single MMKV store and offers string reads and writes on it. The getter uses
 * double-checked locking so only one thread opens the store, and it runs MMKV.initialize with the
 * holder's context at most once per successful attempt. getString and putString ignore null or
 * empty keys and catch every error, so callers always get a string back and never see an
 * exception.
 */
package app.ads2

import android.text.TextUtils
import app.ads2.ActivityHolder as AppContext
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

object AdCacheStore {
    /**
     * Volatile so the unlocked null check outside the lock sees a store that another thread has
     * fully published.
     */
    @Volatile
    @JvmField
    var instance: MMKV? = null

    /**
     * Set before initialize runs and reset to false if it throws, so a later access tries again.
     */
    @JvmField
    val initFlag = AtomicBoolean(false)

    @JvmStatic
    val mmkv: MMKV?
        get() {
            if (instance == null) {
                synchronized(AdCacheStore::class.java) {
                    if (instance == null) {
                        if (!initFlag.get()) {
                            val context = AppContext.getContext()
                            // With no context, initialize is skipped but the store is still opened
                            // below.
                            if (context != null) {
                                if (initFlag.compareAndSet(false, true)) {
                                    try {
                                        MMKV.initialize(context)
                                    } catch (_: Throwable) {
                                        initFlag.set(false)
                                    }
                                }
                            }
                        }
                        instance = MMKV.mmkvWithID("om_ad_sdk_sp")
                    }
                }
            }
            return instance
        }

    @JvmStatic
    fun getString(key: String?): String {
        if (!TextUtils.isEmpty(key)) {
            try {
                // A null store makes the `!!` throw, and the catch turns that into "", the same
                // value as a missing key.
                return mmkv!!.decodeString(key, "")
            } catch (_: Throwable) {
                return ""
            }
        }
        return ""
    }

    @JvmStatic
    fun putString(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key)) {
            try {
                mmkv!!.encode(key, value)
            } catch (_: Throwable) {
            }
        }
    }
}
