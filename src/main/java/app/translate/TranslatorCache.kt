package app.translate

import android.util.LruCache
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.internal.mlkit_translate.zzoa
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzsb
import com.google.android.gms.internal.mlkit_translate.zztc
import com.google.android.gms.internal.mlkit_translate.zzte
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.mlkit.nl.translate.internal.TranslateJni
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import o.K0_2
import app.util4.u_2

/**
 * Builds one translator client per options key on demand and closes each client when it leaves the
 * cache.
 */
class TranslatorCache(maxSize: Int) : LruCache<n7.d_2, n7.c_2>(maxSize) {
    /**
     * LruCache calls this on a miss. If another value was put for the key meanwhile, this client
     * is discarded through entryRemoved.
     */
    override fun create(options: n7.d_2): n7.c_2 {
        val factory = i7.i_2.c().a(o7.a_2::class.java) as o7.a_2

        val optionsBuilder = zztc()
        optionsBuilder.zza(options.a)
        optionsBuilder.zzb(options.b)
        val loggingOptions = optionsBuilder.zzc()

        val components = factory.b
        val logger = u_2(components.a, components.b, loggingOptions, 20)

        val client = o7.b_2(
            factory.a.get(options) as TranslateJni,
            logger,
            factory.d.a.get() as Executor,
            factory.e
        )

        val callback = K0_2(client, 3)

        val commonInfo = zzss.zzb("common")
        client.x = i7.c_2(client, factory.f.a, callback, commonInfo)

        // Reference count of the native translator
        ((client.n.get() as TranslateJni).c as AtomicInteger).incrementAndGet()

        val clientLogger = client.u
        val info = zzoa().zzd()
        val event = zzsb()
        event.zze(clientLogger.w as zzte)
        event.zzb(info)
        clientLogger.b0(event, zzoq.ON_DEVICE_TRANSLATOR_CREATE)

        factory.c.a.zza(zzvy.zza)
        return client
    }

    override fun entryRemoved(evicted: Boolean, key: n7.d_2, oldValue: n7.c_2, newValue: n7.c_2?) {
        val translator = oldValue as o7.b_2
        // This runs on eviction, explicit removal and replacement alike, so every client that
        // leaves the cache is closed.
        translator.close()
    }
}
