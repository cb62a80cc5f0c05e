/*
 * Stores files in a size-limited DiskLruCache under safe keys, and separately keeps a set of
 * delayed runnables posted to a handler that can be cancelled by token. The class serves one use
 * or the other depending on which constructor built it, and the shared fields are cast to that
 * use's types. In the cache use, put serializes writers per key through write-lock entries held in
 * the Painter, and getDiskCache opens the cache on first need. In the runnable use, schedule
 * records a runnable under its token before posting it, and cancel looks the token up to remove
 * the callback.
 */
package app.disk.cache

import android.os.Handler
import android.util.Log
import androidx.work.impl.WorkLauncher
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import app.core.Painter
import app.core.SwitchableHolder
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import app.holder2.MultiHolder
import com.bumptech.glide.disklrucache.DiskLruCache
import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.StartStopToken
import com.google.firebase.messaging.l_2
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

class DiskCacheWrapper : DiskCache {
    companion object {
        private const val TAG = "DiskLruCacheWrapper"
    }

    // The slots are shared by both uses of this class: the disk cache (key factory, directory,
    // size limit, write locks, opened cache) and the delayed runnables (scheduler, launcher,
    // timeout, monitor, pending runnables).
    @JvmField
    val keyFactoryOrScheduler: Any
    @JvmField
    val directoryOrLauncher: Any
    @JvmField
    val maxSizeOrTimeout: Long
    @JvmField
    val lock: Any
    @JvmField
    var cacheOrPending: Any? = null

    /**
     * Sets up the disk-cache use with a limit of 250 * 1024 * 1024 = 262,144,000 bytes;
     * cacheOrPending stays null until getDiskCache opens the cache.
     */
    constructor(directory: File) {
        lock = Painter(12)
        directoryOrLauncher = directory
        maxSizeOrTimeout = 250 * 1024 * 1024L
        keyFactoryOrScheduler = SafeKeyGenerator()
    }

    /**
     * Returns null both when the key is absent and when reading throws IOException. Index 0 is the
     * only file because getDiskCache opens the cache with one value per entry.
     */
    override fun get(key: Key): File? {
        val safeKey = (keyFactoryOrScheduler as SafeKeyGenerator).getSafeKey(key)
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            key.toString()
        }
        var result: File? = null
        try {
            val value: DiskLruCache.Value? = getDiskCache().get(safeKey)
            if (value != null) {
                result = (value.files as Array<File>)[0]
            }
        } catch (e: IOException) {
            Log.isLoggable(TAG, Log.WARN)
        }

        return result
    }

    override fun put(key: Key, holder: SwitchableHolder) {
        val safeKey = (keyFactoryOrScheduler as SafeKeyGenerator).getSafeKey(key)
        val locker = lock as Painter
        // Take the key's write lock (reusing a pooled one if there is one) and count this user
        val writeLock = synchronized(locker) {
            @Suppress("UNCHECKED_CAST")
            val locks = locker.entries as HashMap<String, WriteLock?>
            var entry = locks[safeKey]
            if (entry == null) {
                val pool = locker.pool as MultiHolder
                @Suppress("UNCHECKED_CAST")
                val queue = pool.items as ArrayDeque<WriteLock?>
                entry = synchronized(queue) {
                    queue.poll()
                }
                if (entry == null) {
                    entry = WriteLock()
                }
                locks[safeKey] = entry
            }
            entry.count++
            entry
        }
        // The per-key lock is taken outside synchronized(locker), so a writer waiting on a busy
        // key does not block lookups for other keys.
        writeLock.lock.lock()
        try {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                key.toString()
            }
            try {
                val cache = getDiskCache()
                val value = cache.get(safeKey)
                if (value != null) {
                    // An entry already written by an earlier put is kept; the finally still
                    // releases the key.
                    return // Done
                }
                // This exception is not an IOException, so it reaches the caller after the key is
                // released.
                val editor = cache.edit(safeKey) ?:
                    throw IllegalStateException("Had two simultaneous puts for: " + safeKey)
                try {
                    // The entry is committed only when encode returns true.
                    if ((holder.primary as Encoder<Any?>).encode(holder.secondary, editor.tempFile, holder.tertiary as Options)) {
                        DiskLruCache.completeEdit(editor.parent as DiskLruCache, editor, true)
                        editor.committed = true
                    }
                } finally {
                    // Aborts the edit when encode returned false or threw, so the temp file is not
                    // left as an open edit.
                    if (!editor.committed) {
                        try {
                            editor.abort()
                        } catch (ignored: IOException) {
                        }

                    }
                }
            } catch (e: IOException) {
                Log.isLoggable(TAG, Log.WARN)
            }

        } finally {
            locker.release(safeKey)
        }
    }

    /**
     * Synchronized so concurrent first calls open the cache only once; it is opened with app
     * version 1 and one value per entry.
     */
    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): DiskLruCache {
        if ((cacheOrPending as DiskLruCache?) == null) {
            cacheOrPending = DiskLruCache.open(directoryOrLauncher as File, 1, 1, maxSizeOrTimeout)
        }
        return cacheOrPending as DiskLruCache
    }

    @Suppress("UNCHECKED_CAST")
    fun cancel(token: StartStopToken) {
        val pendingRunnable = synchronized(lock) {
            (cacheOrPending as LinkedHashMap<StartStopToken, Runnable>).remove(token)
        }
        if (pendingRunnable != null) {
            ((keyFactoryOrScheduler as DefaultRunnableScheduler).handler as Handler).removeCallbacks(pendingRunnable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun schedule(token: StartStopToken) {
        val runnable = l_2(18, this, token)
        synchronized(lock) {
            (cacheOrPending as LinkedHashMap<StartStopToken, Runnable>).put(token, runnable)
        }
        ((keyFactoryOrScheduler as DefaultRunnableScheduler).handler as Handler).postDelayed(runnable, maxSizeOrTimeout)
    }

    /**
     * Sets up the runnable use with a delay of 90 * 60 * 1000 = 5,400,000 ms and an empty
     * insertion-ordered map of pending runnables.
     */
    constructor(runnableScheduler: DefaultRunnableScheduler, launcher: WorkLauncher) {
        maxSizeOrTimeout = TimeUnit.MINUTES.toMillis(90)
        keyFactoryOrScheduler = runnableScheduler
        directoryOrLauncher = launcher
        lock = Any()
        cacheOrPending = LinkedHashMap<StartStopToken, Runnable>()
    }
}
