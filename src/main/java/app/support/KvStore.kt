/*
 * Wraps MMKV as a process-wide key-value store. Gson turns objects into JSON strings. When MMKV
 * setup has failed, writes go to the SharedPreferences from AppPrefs instead. init records its
 * outcome in initialized and initFailed, and only putValue reads initFailed to choose where to
 * write. Every read goes to MMKV inside runCatching, so a throwing call returns the caller's
 * default instead of an exception. The extra put, save and get names at the end all route to
 * putValue or getString.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object KvStore {

    /**
     * Created on first access of mmkv. The lazy block is synchronized, and if defaultMMKV throws,
     * nothing is cached and the next access tries again.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy {
        MMKV.defaultMMKV()
    }

    private val gsonLazy: Lazy<Gson> = lazy {
        Gson()
    }

    /**
     * Set only after MMKV.initialize returns normally; while it stays false, each init call tries
     * again.
     */
    @JvmField
    var initialized = false

    /**
     * True once an initialize attempt has thrown; putValue then writes to SharedPreferences
     * instead of MMKV.
     */
    @JvmField
    var initFailed = false

    @JvmStatic
    fun init(ctx: Context) {
        if (!initialized) {
            try {
                MMKV.initialize(ctx)
                initialized = true
            } catch (t: Throwable) {
                initFailed = true
            }
        }
    }

    val mmkv: MMKV get() = mmkvLazy.value

    val gson: Gson get() = gsonLazy.value

    @JvmStatic
    fun containsKey(key: String): Boolean = runCatching {
        mmkv.contains(key)
    }.getOrDefault(false)

    @JvmStatic
    fun getString(key: String, def: String? = null): String? = runCatching {
        mmkv.decodeString(key, def)
    }.getOrDefault(def)

    @JvmStatic
    fun getInt(key: String, def: Int): Int = runCatching {
        mmkv.decodeInt(key, def)
    }.getOrDefault(def)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = runCatching {
        mmkv.decodeBool(key, def)
    }.getOrDefault(def)

    @JvmStatic
    fun getFloat(key: String, def: Float): Float = runCatching {
        mmkv.decodeFloat(key, def)
    }.getOrDefault(def)

    @JvmStatic
    fun getLong(key: String, def: Long): Long = runCatching {
        mmkv.decodeLong(key, def)
    }.getOrDefault(def)

    @JvmStatic
    fun getDouble(key: String): Double = runCatching {
        mmkv.decodeDouble(key, -1000.0)
    }.getOrDefault(-1000.0)

    @JvmStatic
    fun remove(key: String) {
        runCatching { mmkv.removeValueForKey(key) }
    }

    @JvmStatic
    fun <T> getObjectByType(key: String, tt: TypeToken<T>): T? {
        return runCatching {
            // This return is non-local because runCatching is inline: a missing key leaves the
            // whole function with null before Gson runs. A JSON parse error is caught and also
            // gives null.
            val str = mmkv.decodeString(key, null) ?: return null
            gson.fromJson<T>(str, tt.type)
        }.getOrNull()
    }

    @JvmStatic
    fun <T> getObject(clazz: Class<T>, key: String): T? {
        // The read and the parse fail separately here, but both end in null, the same result
        // getObjectByType gives.
        val str = runCatching { mmkv.decodeString(key, null) }.getOrNull() ?: return null
        return try {
            gson.fromJson(str, TypeToken.get(clazz))
        } catch (t: Throwable) {
            null
        }
    }

    @JvmStatic
    fun putValue(value: Any?, key: String) {
        // The MMKV branch ends with return, so the SharedPreferences path below runs only when
        // initFailed is true.
        if (!initFailed) {
            // Only Exception is caught here, so an Error from MMKV or Gson reaches the caller; the
            // fallback path catches Throwable.
            try {
                when (value) {
                    is String  -> mmkv.encode(key, value)
                    is Int     -> mmkv.encode(key, value)
                    is Boolean -> mmkv.encode(key, value)
                    is Float   -> mmkv.encode(key, value)
                    is Long    -> mmkv.encode(key, value)
                    is Double  -> mmkv.encode(key, value)
                    is ByteArray -> mmkv.encode(key, value)
                    is Set<*>  -> {
                        // A set with any non-String element, such as setOf(1, 2), is stored as the
                        // JSON string "[1,2]". setOf("a") and the empty set pass this check and
                        // keep MMKV's string-set format.
                        val hasNonString = value.any { it !is String }
                        if (hasNonString) {
                            val json = gson.toJson(value)
                            mmkv.encode(key, json)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            mmkv.encode(key, value as Set<String>)
                        }
                    }
                    // A null value deletes the key, which is how putString(key, null) clears an
                    // entry.
                    null -> mmkv.removeValueForKey(key)
                    else -> {
                        // Any other object, such as a data class or a List, is written as Gson
                        // JSON; read it back with getObject or getObjectByType.
                        val json = gson.toJson(value)
                        mmkv.encode(key, json)
                    }
                }
            } catch (e: Exception) {
                Result.failure<Unit>(e)
            }
            return
        }

        // MMKV could not be initialized: fall back to SharedPreferences
        try {
            when (value) {
                is String -> {
                    // Every SharedPreferences write is skipped while AppPrefs.unavailable is true.
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            putString(key, value)
                            apply()
                            commit()
                        }
                    }
                }
                is Int -> {
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            putInt(key, value)
                            apply()
                            commit()
                        }
                    }
                }
                is Boolean -> {
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            putBoolean(key, value)
                            apply()
                            commit()
                        }
                    }
                }
                is Float -> {
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            putFloat(key, value)
                            apply()
                            commit()
                        }
                    }
                }
                is Long -> {
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            putLong(key, value)
                            apply()
                            commit()
                        }
                    }
                }
                is Double -> {
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            putFloat(key, value.toFloat())
                            apply()
                            commit()
                        }
                    }
                }
                is ByteArray -> {
                    if (!AppPrefs.unavailable) {
                        with(prefs.edit()) {
                            // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks,
                            // so the text must be decoded with the same flag.
                            putString(key, Base64.encodeToString(value, 0))
                            apply()
                            commit()
                        }
                    }
                }
                is Set<*> -> {
                    // Uses the same split as the MMKV branch: mixed or non-String sets become a
                    // JSON string, and all-String sets go to putStringSet.
                    val hasNonString = value.any { it !is String }
                    if (hasNonString) {
                        val json = gson.toJson(value)
                        if (!AppPrefs.unavailable) {
                            with(prefs.edit()) {
                                putString(key, json)
                                apply()
                                commit()
                            }
                        }
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val typed = value as Set<String>
                        if (!AppPrefs.unavailable) {
                            with(prefs.edit()) {
                                putStringSet(key, typed)
                                apply()
                                commit()
                            }
                        }
                    }
                }
                else -> {
                    // unsupported type: do nothing
                }
            }
        } catch (t: Throwable) {
            // ignored
        }
    }

    /**
     * Read on every use, so each write goes to whatever AppPrefs.prefs returns at that moment.
     */
    private inline val prefs: SharedPreferences get() = AppPrefs.prefs

    @JvmStatic
    fun putJson(collection: Any, key: String) {
        // Unlike putValue, this ignores initFailed and always targets MMKV; any serialization or
        // storage failure is swallowed.
        runCatching {
            val json = gson.toJson(collection)
            mmkv.encode(key, json)
        }
    }

    @JvmStatic
    fun contains(key: String): Boolean = containsKey(key)

    /** getString under the name some callers use. */
    @JvmStatic
    fun get(key: String, def: String?): String? = getString(key, def)

    /** putValue under the other names callers use (value first, then key). */
    @JvmStatic
    fun put(value: Any?, key: String) = putValue(value, key)

    /**
     * save, put, putInt and putLong are the same call as putValue, so their values pass through
     * its type dispatch.
     */
    @JvmStatic
    fun save(value: Any?, key: String) = putValue(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = putValue(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String) = putValue(value, key)

    /** The one setter whose callers give the key first. */
    @JvmStatic
    fun putString(key: String, value: String?) = putValue(value, key)
}
