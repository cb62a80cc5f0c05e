/*
 * Holds one untyped target object together with an integer kind, and each interface method casts
 * that target to the one type it needs. The secondary constructors and defaultTarget pair each
 * target type with its kind, and get, build and toString branch on that kind. A method called on a
 * holder built for a different kind fails with ClassCastException. Some methods chain through the
 * shared target: build returns a UriLoader around this holder, which then calls buildFetcher, and
 * registerHandler stores the handler that onEvent later reads. The download callbacks, the byte
 * reader and the bundle readers also keep their progress or data in the target.
 */
package app.holder

// Parked in pending/, out of the build: the kinds R8 merged into ValueHolder that are library code
// nothing in the app reaches (Glide loaders, barcode writers, div-kit templates, crash-log breadcrumbs,
// Retrofit/okhttp callbacks, billing proxy activity, image headers...). The app's kinds stay in ValueHolder.kt.

import actions.ActionBinder
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.AdOwner
import analytics.AnalyticsEventReceiver
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import billing.PurchaseObserver
import app.billing.RemoveAdsDialogFragment
import app.billing.ResultCallback
import app.billing.SubscriptionManager
import app.billing.VipSubscriptionTracker
import binding.BindingContext
import breadcrumbs.BreadcrumbSource
import com.jeremyliao.liveeventbus.LiveEventBus
import checks.BorderChecks
import collection.ArrayMapStore
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea_2
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ad.InsertAdActivity
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.google.android.gms.internal.play_billing.zzb
import content.ContentInfoWrapper
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CancellableContinuation
import corruption.CorruptionHandler
import crashlog.BreadcrumbHandler
import crashlog.LogTask
import databinding.ActivityWeatherBinding
import datastore.DataStore
import di.OptionalValue
import app.dialog2.LoadingDialog
import download.DownloadTask
import ean.Ean13Writer
import encoder.CodeWriter
import factory.InstanceProvider
import factory.Provider
import formats.BarcodeFormats
import frames.FrameListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import imageheader.ByteReader
import imageheader.EndOfFileException
import inject.Factory
import inject.InstanceFactory
import json.JsonTemplate
import lambdas.ContextAction
import lambdas.CorruptionFallback
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.ResourceLoader
import loader.UriFetcherFactory
import loader.UriLoader
import matrix.BitMatrix
import metrics.FrameMetricsTracker
import model.Border
import retrofit2.HttpException
import pager.ScrollableViewPager
import prefs.PreferenceStoreFactory
import settings.SettingsRepository
import storage.StatementsExecutor
import supply.Supplier
import templates.TemplateProvider
import app.support.ToastUtils
import tracking.AdClosedEvent
import tracking.Analytics
import app.support.DisplayUtils
import app.support.KvStore
import viewpool.ImageLoadListener
import viewpool.ViewFactory
import widgets.BorderHolder
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.EnumMap
import java.util.HashSet
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * target is mutable and untyped, so the kind passed here must match the type every later call will
 * cast it to. registerHandler is the only method shown that replaces it after construction.
 */
open class ValueHolderMerged(@JvmField var target: Any?, @JvmField val kind: Int) :
    EO,
    ResultCallback,
    AdOwner,
    ImageLoadListener,
    Callback<Any?>,
    Factory,
    CloseCameraJob,
    ActivityResultCallback<Any?>,
    CodeWriter,
    Provider,
    TemplateProvider,
    BreadcrumbSource,
    AnalyticsEventReceiver,
    LoaderFactory,
    UriFetcherFactory,
    ContentInfoWrapper,
    ByteReader
{
    // flag is ignored and target starts null. A holder built this way, such as a breadcrumb
    // source, gets its target later through registerHandler.
    constructor(kind: Int, flag: Boolean) : this(null, kind)
    constructor(t: StatementsExecutor) : this(t, 19)
    // The holder keeps its own Bundle copy, so keys the caller adds or removes later are not seen
    // by the getters below.
    constructor(t: Bundle) : this(Bundle(t), 27)
    // The caller's buffer is not copied, so its byte order is changed to big-endian for every
    // holder of it. readUInt16 builds values high byte first in the same order.
    constructor(t: ByteBuffer) : this(t, 25) { t.order(ByteOrder.BIG_ENDIAN) }
    constructor(t: OptionalValue) : this(t, 28)
    constructor(t: ActionBinder) : this(t, 24)
    constructor(t: ContentInfo) : this(t, 23)
    constructor(t: ScrollableViewPager) : this(t, 29)

    // Only kinds 6, 11, 13, 16, 20 and 26 get a specific container; every other kind starts with
    // an empty HashSet.
    constructor(kind: Int) : this(defaultTarget(kind), kind)

    companion object {
        // Volatile, so a holder stored by one thread is visible to readers on other threads
        // without locking.
        @JvmField
        @Volatile
        var sharedInstance: ValueHolder? = null

        // Example: params {a=1} with event "x" gives {"name":"x","parameters":{"a":1}}. A value
        // JSONObject rejects, such as NaN, raises JSONException to the caller.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(params: Bundle, event: String?): String {
            val payload = JSONObject()
            val parameters = JSONObject()
            for (key in params.keySet()) {
                parameters.put(key, params[key])
            }
            payload.put("name", event)
            payload.put("parameters", parameters)
            return payload.toString()
        }

        @JvmStatic
        fun logParseError(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }

        @JvmStatic
        fun isNotificationFlagSet(extras: Bundle): Boolean {
            // Example: "gcm.n.e" becomes "gcm.notification.e", so a value of "1" under either key
            // gives true. "true" or "0" gives false.
            return "1" == extras.getString("gcm.n.e") || "1" == extras.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        // Views that are BorderHolders apply the border themselves. Any other view gets the card
        // elevation dimension only when the border is non-default, hasShadow evaluates to true and
        // no explicit shadow is set; otherwise it gets 0.
        @JvmStatic
        fun applyElevation(k: BindingContext, view: View, elevation: Border?) {
            if (view is BorderHolder) {
                view.setBorder(k, view, elevation)
                return
            }
            var elevationValue = 0.0f
            if (elevation != null && !BorderChecks.isDefault(elevation)) {
                val resolver = k.expressionResolver
                // The evaluated value is cast to Boolean, so a null result throws instead of
                // counting as false.
                if ((elevation.hasShadow.evaluate(resolver) as Boolean) && elevation.shadow == null) {
                    elevationValue = view.resources.getDimension(R.dimen.m3_comp_filled_card_container_elevation)
                }
            }
            // Assigned on every path, so a view whose border no longer qualifies has any earlier
            // elevation reset to 0.
            view.elevation = elevationValue
        }

        private fun defaultTarget(kind: Int): Any? = when (kind) {
            6 -> ConcurrentHashMap<Any, Any>()
            11 -> FrameMetricsTracker(2)
            13 -> Ean13Writer(0)
            16 -> ArrayMapStore(0)
            20 -> ConcurrentLinkedQueue<Any>()
            // Mode 0 opens the preferences file in private mode.
            26 -> com.facebook.t_2.a().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            else -> HashSet<Any>()
        }
    }

    // Kind 9 returns the context's package name and kind 15 builds a preference store. Every other
    // kind falls through to a SettingsRepository made from the supplier's DataStore.
    override fun get(): Any? {
        return when (kind) {
            9 -> {
                ((target as InstanceFactory).instance as Context).packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            15 -> {
                val context = (target as InstanceProvider).instance as Context
                PreferenceStoreFactory.create(CorruptionHandler(CorruptionFallback.INSTANCE), ContextAction(context, 1))
            }
            else -> {
                val dataStore = (target as Supplier).get() as DataStore
                SettingsRepository(dataStore)
            }
        }
    }

    // Returns null when no template is stored under templateId.
    override fun get(templateId: String): JsonTemplate? {
        return (target as ArrayMapStore).get(templateId) as JsonTemplate?
    }

    // Kind 21 wraps Resources with the Uri-to-InputStream loader taken from multiFactory. Other
    // kinds return a UriLoader around this holder, which later supplies fetchers through
    // buildFetcher.
    override fun build(multiFactory: MultiLoaderFactory): Loader {
        return when (kind) {
            21 -> {
                val openInputStream = multiFactory.build(Uri::class.java, InputStream::class.java)
                ResourceLoader(target as Resources, openInputStream)
            }
            else -> UriLoader(this@ValueHolderMerged)
        }
    }

    override fun changeCapacity(newCapacity: Int, tag: String) {
    }

    private fun doNothingA() {}
    private fun doNothingB() {}

    // These four delegate to the wrapped platform ContentInfo held by kind 23.
    override fun getWrapped(): ContentInfo = target as ContentInfo
    override fun getSource(): Int = (target as ContentInfo).source
    override fun getClip(): ClipData = (target as ContentInfo).clip
    override fun getFlags(): Int = (target as ContentInfo).flags

    // Keeps only keys starting with "google.c.a." plus "from". Example: {google.c.a.e=1, from=x,
    // gcm.n.title=t} yields the first two. It iterates the original while removing from the copy,
    // so no iterator is invalidated.
    fun getAnalyticsExtras(): Bundle {
        val extras = target as Bundle
        val bundle = Bundle(extras)
        for (key in extras.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    // Resolution order: a literal value under key wins. Otherwise key_loc_key names a string
    // resource in packageName, formatted with key_loc_args if present. Example:
    // body_loc_key="greet" and body_loc_args=["3"] give getString(id, "3"). Returns null when the
    // name is missing, the resource is unknown, or the args are too few.
    fun getLocalizedString(packageName: String, success: Resources, key: String): String? {
        var localized = getRawString(key)
        if (!TextUtils.isEmpty(localized)) {
            return localized
        }
        val resourceName = getRawString("${key}_loc_key")
        if (TextUtils.isEmpty(resourceName)) {
            return null
        }
        val id = success.getIdentifier(resourceName, "string", packageName)
        // getIdentifier returns 0 when no string resource with that name exists in packageName.
        if (id == 0) {
            logParseError("${key}_loc_key")
            return null
        }
        val array = getJsonArray("${key}_loc_args")
        var args: Array<String>? = null
        if (array != null) {
            // optString turns non-string elements into their string form, so [3] becomes "3".
            args = Array(array.length()) { i -> array.optString(i) }
        }
        if (args == null) {
            localized = success.getString(id)
        } else {
            try {
                // Extra arguments are ignored by formatting. Too few throw
                // MissingFormatArgumentException, which returns null below.
                localized = success.getString(id, *args)
            } catch (e: MissingFormatArgumentException) {
                logParseError(key)
                Arrays.toString(args)
                return null
            }
        }
        return localized
    }

    // "12" gives 12, while "1.5", "abc", an empty string or a missing key give null.
    fun getInteger(k: String): Int? {
        val s = getRawString(k)
        if (!TextUtils.isEmpty(s)) {
            return try {
                Integer.parseInt(s)
            } catch (e: NumberFormatException) {
                logParseError(k)
                null
            }
        }
        return null
    }

    fun getBoolean(key: String): Boolean {
        val s = getRawString(key)
        // true only for "1" or "true" in any letter case. A missing key reads null, which
        // parseBoolean treats as false.
        return "1" == s || java.lang.Boolean.parseBoolean(s)
    }

    // A missing or empty value and malformed JSON both yield null, so callers cannot tell them
    // apart.
    fun getJsonArray(key: String): JSONArray? {
        val s = getRawString(key)
        return if (!TextUtils.isEmpty(s)) {
            try {
                JSONArray(s)
            } catch (e: JSONException) {
                logParseError(key)
                null
            }
        } else {
            null
        }
    }

    // "gcm.n." keys fall back to their "gcm.notification." form when absent.
    fun getRawString(key: String): String? {
        // Example: a lookup of "gcm.n.title" with only "gcm.notification.title" present reads the
        // latter. Bundle.getString also returns null when the stored value is not a String.
        val bundle = target as Bundle
        var variant = key
        if (!bundle.containsKey(variant) && variant.startsWith("gcm.n.")) {
            val variantVal = if (!variant.startsWith("gcm.n.")) {
                variant
            } else {
                variant.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(variantVal)) {
                variant = variantVal
            }
        }
        return bundle.getString(variant)
    }

    // Replaces whatever target was held before. onEvent reads this handler on every later call.
    override fun registerHandler(listener: BreadcrumbHandler) {
        target = listener
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    // With no handler registered, events are dropped. The line is "$A$:" plus the event JSON,
    // stamped with milliseconds since the logger's startTime. It is written asynchronously on the
    // disk-write executor, and JSON failures are silently skipped.
    override fun onEvent(name: String, params: Bundle) {
        val listener = target as BreadcrumbHandler?
        if (listener != null) {
            try {
                val message = "\$A\$:" + buildEventJson(params, name)
                val logger = listener.logger
                val elapsed = System.currentTimeMillis() - logger.startTime
                logger.workers.diskWrite.submit(LogTask(logger, elapsed, message, 0))
            } catch (ignore: JSONException) {
            }
        }
    }

    // Needs a ContentResolver target. It is reached through the UriLoader that build creates for
    // non-21 kinds.
    override fun buildFetcher(args: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, args, 1)
    }

    // timestamp is ignored, and registering an existing key replaces its factory.
    override fun register(key: String, value: ViewFactory, timestamp: Int) {
        (target as ConcurrentHashMap<String, ViewFactory>)[key] = value
    }

    // Each call makes a new view from the registered factory. An unknown key throws
    // NoSuchElementException.
    override fun obtain(key: String): View {
        val t = target as ConcurrentHashMap<String, ViewFactory>
        val factory = t[key] ?: throw NoSuchElementException()
        return factory.createView()
    }

    // Whatever msgId arrives is stored as the receiver's resultCode.
    override fun onResultReceived(msgId: Int, value: Serializable?) {
        if (msgId == 6 || msgId == 7 || msgId == 8) {
            val error = value as Throwable?
        }
        (target as ProfileInstallReceiver).resultCode = msgId
    }

    // Only format 15 is accepted, and anything else throws naming the format. The UPC-A digits get
    // a leading "0" to form an EAN-13 input, so "036000291452" becomes "0036000291452".
    override fun encode(source: String?, hour: Int, field: EnumMap<*, *>?): BitMatrix {
        if (hour != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got ".plus(BarcodeFormats.nameOf(hour)))
        }
        return (target as Ean13Writer).encode("0$source", 8, field)
    }

    // Success means a 2xx status on the raw response. The body may be null, and the continuation
    // then resumes with null. Non-2xx responses resume with HttpException wrapping the response.
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.raw().isSuccessful
        val continuation = target as CancellableContinuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(response.body()))
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    // Transport failures resume the same continuation with the original throwable, so the
    // suspended caller sees it thrown.
    override fun onFailure(call: Call<Any?>, params: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(params))
    }

    // Removes only the first weak reference pointing at this activity, then detaches the shared
    // listener from its window.
    fun unregisterFrameListener(activity: Activity) {
        val holder = target as FrameMetricsTracker
        val iterator = (holder.activities as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as WeakReference<*>).get() === activity) {
                iterator.remove()
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(holder.listener as FrameListener)
    }

    // Network-level failures are reported with code 30000 and the exception's message.
    override fun IlO(call: MY_2, e: IOException) {
        DownloadTask.reportError(target as DownloadTask, 30000, e.message)
    }

    // Writes the response body to the file in 8 KiB chunks.
    override fun IlO(call: MY_2, bwl: bWL?) {
        // Error codes: 30002 for a null response, 30003 when no input stream is obtained, and
        // 30001 for anything thrown. An unsuccessful response reports the code and message taken
        // from bwl.
        if (bwl == null) {
            DownloadTask.reportError(target as DownloadTask, 30002, "response is empty")
            return
        }
        val task = target as DownloadTask
        var body: ea_2? = null
        var inputStream: InputStream? = null
        try {
            task.successful = bwl.tV()
            if (!task.successful) {
                DownloadTask.reportError(task, bwl.EO(), bwl.Cc())
                return
            }
            body = bwl.vCE()
            if (task.successful && body != null) {
                // contentLength covers the whole file, including any resumed prefix. Example:
                // startOffset 1000 plus a body of 5000 gives 6000.
                task.contentLength = body.IlO() + task.startOffset
                inputStream = body.EO()
            }
            if (inputStream != null) {
                val bArr = ByteArray(8192)
                var position = 0
                var total = 0L
                var fileOffset = task.startOffset
                while (true) {
                    // Each read appends after the bytes already buffered, so data gathers until a
                    // write empties the buffer.
                    val read = inputStream.read(bArr, position, 8192 - position)
                    if (read == -1) {
                        break
                    }
                    position += read
                    total += read.toLong()
                    // Writes happen at every 8192-byte boundary or when the expected remainder is
                    // complete. Example: with contentLength 6000 and startOffset 1000, the last
                    // write happens at total 5000.
                    val canWrite = total % 8192L == 0L || total == task.contentLength - task.startOffset
                    task.progressListener.cl()
                    task.progressListener.zPa()
                    if (canWrite) {
                        // task.lock serializes seeks and writes on the shared RandomAccessFile, so
                        // another thread never moves the file pointer between them.
                        synchronized(task.lock) {
                            val randomAccessFile = task.randomAccessFile
                            val offset = fileOffset.toInt()
                            task.progressListener.cl()
                            runCatching {
                                randomAccessFile.seek(offset.toLong())
                                randomAccessFile.write(bArr, 0, position)
                            }.getOrThrow()
                            // Advancing fileOffset by the bytes just written and resetting
                            // position keeps file offsets contiguous from startOffset.
                            fileOffset += position.toLong()
                            position = 0
                        }
                    }
                }
                task.progressListener.zPa()
            } else {
                DownloadTask.reportError(task, 30003, "input_stream is empty")
            }
        } catch (th: Throwable) {
            task.successful = false
            DownloadTask.reportError(task, 30001, th.message)
        } finally {
            // Runs on every path, including the early returns, so streams and the response are
            // always released and completion is checked.
            closeQuietly(inputStream, body, bwl)
        }
    }

    // Completion is reported only when the task is still successful and the file size on disk
    // equals contentLength. Any exception while closing also skips the report.
    private fun closeQuietly(inputStream: InputStream?, body: ea_2?, response: bWL) {
        try {
            inputStream?.close()
            body?.close()
            response.close()
            val task = target as DownloadTask
            if (task.successful && task.targetFile.length() == task.contentLength) {
                DownloadTask.reportComplete(task)
            }
        } catch (ignore: Throwable) {
        }
    }

    // Masks the byte to its unsigned value, so 0xFF reads as 255 instead of -1. An empty buffer
    // throws EndOfFileException.
    @Throws(EndOfFileException::class)
    override fun readUInt8(): Short {
        (target as ByteBuffer).let {
            if (it.remaining() < 1) throw EndOfFileException()
            return (it.get().toInt() and 255).toShort()
        }
    }

    @Throws(EndOfFileException::class)
    override fun readUInt16(): Int {
        // Example: bytes 0x01 then 0x02 give 258. If either byte is missing, EndOfFileException is
        // thrown.
        val high = readUInt8().toInt()
        val low = readUInt8().toInt()
        return high shl 8 or low
    }

    // Copies up to position bytes into the array offset, starting at index 0. Returns -1 when none
    // remain or position is 0, otherwise the number actually copied.
    override fun read(position: Int, offset: ByteArray): Int {
        (target as ByteBuffer).let {
            val count = Math.min(position, it.remaining())
            if (count == 0) return -1
            it.get(offset, 0, count)
            return count
        }
    }

    // Skips at most the remaining bytes and returns how many were skipped. The cast to Buffer
    // calls the base position method, avoiding the covariant ByteBuffer override that is missing
    // on older runtimes.
    override fun skip(offset: Long): Long {
        (target as ByteBuffer).let {
            val count = Math.min(it.remaining().toLong(), offset).toInt()
            (it as Buffer).position(it.position() + count)
            return count.toLong()
        }
    }

    // The billing response code is read from the result data and forwarded with its extras through
    // send when a receiver exists. A result other than RESULT_OK (-1), or a non-zero response
    // code, is logged. The activity finishes in every case.
    override fun onActivityResult(message: Any?) {
        val activityResult = message as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = activityResult.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val receiver = activity.b0
        receiver?.send(responseCode, data?.extras)
        val resultCode = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode")
        }
        activity.finish()
    }

    // Kind 5 reports the int array's length, and kind 23 wraps the ContentInfo's own text. All
    // other kinds use the default object text.
    override fun toString(): String {
        return when (kind) {
            5 -> String.format("FeatureTable[lookupListIndiciesCount=%d]", (target as IntArray).size)
            23 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }
}
